/*
 * Grid view that tracks vertical drags from its first row and moves a pull-to-refresh header
 * through the states DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING. initView inflates
 * and measures the header, hides it with a negative top padding equal to its measured height,
 * registers the view as its own scroll listener and builds the two arrow rotations. onScroll
 * stores the first visible position, which onTouchEvent checks before it records where a drag
 * starts. onTouchEvent changes the state from the drag distance divided by RATIO and calls
 * changeState, which updates the header's widgets and padding. Touch handling runs only while
 * canRefresh is true, and every event is then passed on to GridView.
 */
package com.lorlavel.cheyima.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

public class MyGridView extends GridView implements AbsListView.OnScrollListener {

	/**
	 * State codes held in state. LOADING is only compared against, next to REFRESHING, to block
	 * drag handling.
	 */
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	// 实际的padding的距离与界面上偏移距离的比例
	private final static int RATIO = 3;

	private LayoutInflater inflater;

	private LinearLayout headerView;

	private TextView tipText;// 提示文字
	private TextView lastUpdateText;// 更新时间
	private ImageView arrowImage;// 更新箭头
	private ProgressBar progressBar;// 进度转条

	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	/**
	 * True once startY holds the start of the current drag; ACTION_UP clears it so the next
	 * gesture records a new start.
	 */
	private boolean isRecording;

	private int headerWidth;
	/**
	 * Measured once in initView; used both as the hidden offset of the header and as the drag
	 * threshold, after division by RATIO, for RELEASE_TO_REFRESH.
	 */
	private int headerHeight;
	private int startY;
	private int firstVisibleItem;
	private int state;

	private OnCompleteListener refreshListener;
	/**
	 * 一定的滑动距离之后回滚回来
	 */
	private boolean isBack;
	/**
	 * Gates all of onTouchEvent's refresh logic; initView sets it to false.
	 */
	private boolean canRefresh;

	public Context context;

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.refresh_head, null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdateText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		// The header is not laid out yet, so it is measured by hand; without this,
		// getMeasuredHeight below would return 0 and the header would not be hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// 初始时把头部完全隐藏在上方
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		setOnScrollListener(this);

		// Flips the arrow from 0 to -180 degrees around its centre in 250 ms; fillAfter keeps the
		// flipped pose. rotateDown turns it back in 200 ms.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
		state = DONE;
		canRefresh = false;
	}

	/**
	 * Measures a view that has no parent yet. The width spec comes from getChildMeasureSpec with
	 * an empty unspecified parent spec and no padding. The height is EXACTLY the layout height
	 * when that is positive, otherwise UNSPECIFIED, so the view takes its natural height.
	 */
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Cached for onTouchEvent, which records a drag start only while position 0 is visible.
		MyGridView.this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (canRefresh) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// A drag start is recorded only at the top, and only once per gesture, so repeated
				// DOWN events do not move startY.
				if (firstVisibleItem == 0 && !isRecording) {
					isRecording = true;
					startY = (int) ev.getY();
					Log.v("listview", "在down时候记录当前位置‘");
				}
				break;
			case MotionEvent.ACTION_UP:
				// Lifting the finger in PULL_TO_REFRESH collapses the header without refreshing.
				// In RELEASE_TO_REFRESH it starts REFRESHING and notifies the listener. The first
				// branch leaves DONE, so the second never runs after it.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_TO_REFRESH) {
						state = DONE;
						changeState();
						Log.v("listview", "由下拉刷新状态，到done状态");
					}
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						changeState();
						notifyRefresh();
						Log.v("listview", "由松开刷新状态，到done状态");
					}
				}
				isRecording = false;
				isBack = false;

				break;
			case MotionEvent.ACTION_MOVE:

				int tmpY = (int) ev.getY();

				// A drag that began below the top gets its start point on the first MOVE after
				// position 0 becomes visible.
				if (!isRecording && firstVisibleItem == 0) {
					Log.v("listview", "在move时候记录下位置");
					isRecording = true;
					startY = tmpY;
				}
				// The state blocks below are separate ifs, not else-ifs, so a change made in one
				// is handled by the next within the same event. For example, DONE becomes
				// PULL_TO_REFRESH and its padding is set on that same MOVE.
				if (state != REFRESHING && isRecording && state != LOADING) {
					// 保证在设置padding的过程中，当前的位置一直是在head，否则如果当列表超出屏幕的话，当在上推的时候，列表会同时进行滚动
					// 可以松手去刷新了
					if (state == RELEASE_TO_REFRESH) {

						// Keeps the grid at position 0 while the padding changes, so the content
						// does not scroll with the drag.
						setSelection(0);

						// 往上推了，推到了屏幕足够掩盖head的程度，但是还没有推到全部掩盖的地步
						if (((tmpY - startY) / RATIO < headerHeight)
								&& (tmpY - startY) > 0) {
							state = PULL_TO_REFRESH;
							changeState();
							Log.v("listview", "由松开刷新状态转变到下拉刷新状态");
						}
						// 一下子推到顶了
						else if (tmpY - startY <= 0) {
							state = DONE;
							changeState();
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
					}
					// 还没有到达显示松开刷新的时候,DONE或者是PULL_To_REFRESH状态
					if (state == PULL_TO_REFRESH) {
						setSelection(0);

						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if ((tmpY - startY) / RATIO >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							isBack = true;
							changeState();
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						}
						// 上推到顶了
						else if (tmpY - startY <= 0) {
							state = DONE;
							changeState();
							Log.v("listview",
									"由DOne或者下拉刷新状态转变到done状态");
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
						// Header top padding = -headerHeight + drag/RATIO. For example, with
						// headerHeight 60 and a 90 px drag, this is -60 + 30 = -30, so half the
						// header shows.
						headerView.setPadding(0, -1 * headerHeight
								+ (tmpY - startY) / RATIO, 0, 0);

					}

					// 更新headView的paddingTop
					if (state == RELEASE_TO_REFRESH) {
						// Same formula as in pull: it reaches 0 at the threshold and grows past it
						// as the drag continues, leaving a gap above the header.
						headerView.setPadding(0, (tmpY - startY) / RATIO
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

	/**
	 * Applies the widgets and padding for the current state. It is called after every state
	 * change. In PULL_TO_REFRESH it reads isBack to decide whether the arrow must rotate back
	 * down.
	 */
	private void changeState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);
			tipText.setText("松开刷新");
			Log.v("listview", "当前状态，松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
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
			Log.v("listview", "当前状态，下拉刷新");
			break;
		case REFRESHING:
			// Zero padding shows the whole header for as long as the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("正在刷新...");
			lastUpdateText.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态,正在刷新...");
			break;
		case DONE:
			// Hides the header again and restores the arrow drawable.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			tipText.setText("下拉刷新");
			lastUpdateText.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态，done");
			break;
		default:
			break;
		}
	}

	/**
	 * Calls onComplete on the listener if one is set; otherwise the refresh state is entered with
	 * no callback.
	 */
	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onComplete();
		}
	}
}
