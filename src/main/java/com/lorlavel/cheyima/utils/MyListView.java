/*
 * List view with a pull-to-refresh header added as its first row. initView inflates and measures
 * the header, hides it with a negative top padding, adds it as a non-selectable header and
 * registers the list as its own scroll listener. onScroll turns canRefresh on only while position
 * 0 is visible, and onTouchEvent uses the drag distance divided by 3 to move between DONE,
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH. On release it enters REFRESHING and calls the listener.
 * The list then ignores drags until onRefreshComplete resets it to DONE and stamps the update
 * time.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {

	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView tipText;// 提示文字
	private TextView lastUpdateText;// 更新时间
	private ImageView arrowImage;// 更新箭头
	/**
	 * An ImageView, not a ProgressBar; it spins by way of rotateAnimation while refreshing.
	 */
	private ImageView progressBar;// 进度转条
	private ImageView headerImage;
	/**
	 * Drawable restored on the arrow each time changeState enters DONE.
	 */
	private int arrowImageRes = R.drawable.ic_pulltorefresh_arrow;

	private Animation rotateAnimation;
	private int headerHeight;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	private int startY;
	private int state;
	/**
	 * 一定的滑动距离之后回滚回来
	 */
	private boolean isBack;
	private boolean isRecording;

	private OnDismissListener refreshListener;
	/**
	 * Set by setOnRefreshListener and recomputed by every onScroll from the first visible
	 * position, so the latest scroll callback decides it.
	 */
	private boolean canRefresh;

	public MyListView(Context context) {
		super(context);
		initView(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.refresh_head, null);
		tipText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdateText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ImageView) headerView
				.findViewById(R.id.head_progressBar);
		headerImage = (ImageView) headerView.findViewById(R.id.head_imageView);
		rotateAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.animation_rotate);
		// Measured by hand because the header has no layout yet; the height read next would
		// otherwise be 0.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// 初始时把头部完全隐藏在上方
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// The header becomes position 0 and is not selectable. Because of this, setSelection(0)
		// during a drag keeps the header row in view.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		rotateUp = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
		state = DONE;
		canRefresh = false;
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Sets the header widgets for the current state. Every state except REFRESHING clears and
	 * hides the spinning image, so the animation never outlives the refresh.
	 */
	private void changeState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);

			progressBar.clearAnimation();
			progressBar.setVisibility(View.GONE);
			headerImage.setVisibility(View.GONE);

			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);
			tipText.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.clearAnimation();
			progressBar.setVisibility(View.GONE);
			headerImage.setVisibility(View.GONE);

			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isBack) {
				isBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
				tipText.setText("下拉刷新");
			} else {
				tipText.setText("下拉刷新");
			}
			break;
		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			// rotateAnimation is loaded from a resource in initView and runs until a later state
			// clears it.
			progressBar.startAnimation(rotateAnimation);
			headerImage.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.clearAnimation();
			progressBar.setVisibility(View.GONE);
			headerImage.setVisibility(View.GONE);

			arrowImage.clearAnimation();
			arrowImage.setImageResource(arrowImageRes);
			tipText.setText("下拉刷新");
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Calls onDismiss on the registered listener, if there is one.
	 */
	private void notifyRefresh() {
		if (refreshListener != null)
			refreshListener.onDismiss();
	}

	/**
	 * 刷新完毕的回调
	 */
	public void onRefreshComplete() {
		// The only place that leaves REFRESHING, because onTouchEvent ignores drags in that state;
		// the last-update text shows the current time in the device's locale format.
		state = DONE;
		lastUpdateText.setText((new Date()).toLocaleString());
		changeState();
	}

	/**
	 * 数据加载刷新的时候更新时间
	 * 
	 */
	public void setAdapter(BaseAdapter adapter) {
		// Overloads, rather than overrides, ListView.setAdapter, so only calls whose argument is
		// typed BaseAdapter stamp the time.
		lastUpdateText.setText((new Date()).toLocaleString());
		super.setAdapter(adapter);
	}

	public void setOnRefreshListener(OnDismissListener refresh) {
		this.refreshListener = refresh;
		// Enables touch handling at once; the next onScroll may turn it off again if the list is
		// not at the top.
		canRefresh = true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 只有列表处于顶部时才允许下拉刷新
		if (firstVisibleItem == 0) {
			canRefresh = true;
		} else {
			canRefresh = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (canRefresh) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// No position check is needed here because canRefresh already requires position 0
				// to be visible.
				if (!isRecording) {
					isRecording = true;
					startY = (int) ev.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// From PULL_TO_REFRESH the header collapses; from RELEASE_TO_REFRESH a refresh
				// starts and the listener is called.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_TO_REFRESH) {
						state = DONE;
						changeState();
					}
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						changeState();
						notifyRefresh();
					}
				}
				isRecording = false;
				isBack = false;

				break;
			case MotionEvent.ACTION_MOVE:
				int tmpY = (int) ev.getY();
				if (!isRecording) {
					isRecording = true;
					startY = tmpY;
				}
				// The state blocks are separate ifs, so one MOVE can change state and then apply
				// that state's padding.
				if (state != REFRESHING && isRecording && state != LOADING) {
					// 保证在设置padding的过程中，当前的位置一直是在head
					// 可以松手去刷新了
					if (state == RELEASE_TO_REFRESH) {
						setSelection(0);
						// 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部掩盖的地步
						if (((tmpY - startY) / 3 < headerHeight)
								&& (tmpY - startY) > 0) {
							state = PULL_TO_REFRESH;
							changeState();
						}
						// 一下子推到顶了
						else if (tmpY - startY <= 0) {
							state = DONE;
							changeState();
						}
					}
					// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
					if (state == PULL_TO_REFRESH) {
						setSelection(0);
						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if ((tmpY - startY) / 3 >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							isBack = true;
							changeState();
						}
						// 上推到顶了
						else if (tmpY - startY <= 0) {
							state = DONE;
							changeState();
						}
					}
					// done状态下
					if (state == DONE) {
						if (tmpY - startY > 0) {
							state = PULL_TO_REFRESH;
							changeState();
						}
					}
					// 更新headView的size
					if (state == PULL_TO_REFRESH) {
						// Padding = -headerHeight + drag/3. For example, with headerHeight 60 and
						// a 60 px drag, this is -60 + 20 = -40.
						headerView.setPadding(0, -1 * headerHeight
								+ (tmpY - startY) / 3, 0, 0);
					}
					// 更新headView的paddingTop
					if (state == RELEASE_TO_REFRESH) {
						// Same formula as in pull; it passes 0 once the drag exceeds 3 times
						// headerHeight.
						headerView.setPadding(0, (tmpY - startY) / 3
								- headerHeight, 0, 0);
					}
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
