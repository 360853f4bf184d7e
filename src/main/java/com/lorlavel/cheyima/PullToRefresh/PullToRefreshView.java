/*
 * Wraps one scrollable child, an AdapterView or a ScrollView, between a header and a footer so the
 * user can drag down to refresh or drag up to load more. The header's top margin is the single
 * offset for the whole drag. It starts at minus the header height, which hides the header,
 * applyDelta moves it with the finger, and the start and finish methods snap it to fixed values.
 * onInterceptTouchEvent asks canPull whether a vertical drag belongs to this view and in which
 * direction. onTouchEvent then updates texts and arrows while moving and, on release, starts a
 * refresh or load-more through a listener or hides the header again. Callers must call
 * finishHeaderRefresh or finishFooterRefresh when their work ends, because canPull refuses new
 * pulls while either state is 4.
 */
package com.lorlavel.cheyima.PullToRefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlavel.cheyima.R;

import java.util.Date;

public class PullToRefreshView extends LinearLayout {

	/**
	 * Measured header height in pixels; a top margin of minus this value is the header's hidden
	 * resting position.
	 */
	private int headerHeight;

	private View headerView;
	/* arrow image view */
	private ImageView headerArrow;

	/**
	 * Spinning image shown in place of headerArrow while a refresh runs.
	 */
	private ImageView headerArrowAlt;
	/* progress bar */
	private ImageView headerProgress;
	/* header text view */
	private TextView headerText;
	/* last updated view */
	private TextView lastUpdatedText;
	/* animation */
	private RotateAnimation flipUpAnimation, flipDownAnimation;
	/* inflator layout */
	private LayoutInflater inflater;
	/* current state */
	private int headerState;
	/* last touch screen point */
	private int lastY;

	private OnRefreshListener headerListener;

	private View footerView;
	/**
	 * Measured footer height, used with headerHeight for the load-more threshold and snap
	 * position.
	 */
	private int footerHeight;
	private TextView footerText;
	/**
	 * footerProgressArrow spins with loadingAnimation while loading; footerArrow flips between the
	 * normal and ready hints.
	 */
	private ImageView footerArrow, footerProgress, footerProgressArrow;
	/* load more listener */
	private OnLoadMoreListener footerListener;
	/* content AdapterView like ListView GridView... */
	private AdapterView<?> adapterView;

	/**
	 * Set by findContentView when the content is a ScrollView; the load-more hint works only in
	 * that case.
	 */
	private ScrollView scrollView;
	private Animation loadingAnimation;
	private TextView loadMoreHint;
	/**
	 * First child of the ScrollView, cast to LinearLayout, so that child must be a LinearLayout;
	 * loadMoreHint is added to it and removed from it.
	 */
	private LinearLayout moreContainer;

	/**
	 * Same codes as headerState: 2 normal, 3 ready to trigger on release, 4 running. canPull
	 * refuses any pull while either state is 4.
	 */
	private int footerState;

	/**
	 * True once the load-more hint has been added or a pull-up is under way; while it is false,
	 * each intercepted event tries again to add the hint.
	 */
	public boolean pulling = false;

	/**
	 * When true, onTouchEvent consumes every event and does nothing with it.
	 */
	private boolean touchDisabled;
	
	
	/**
	 * canPullDown and canPullUp gate pulls only for AdapterView content; the ScrollView branch of
	 * canPull does not read them.
	 */
	private boolean canPullDown = true;

	private boolean canPullUp = true;
	
	/* define pull up or down */
	private int pullDirection;

	/**
	 * Listener called from startLoadMore after the footer switches to its loading look; with null,
	 * load-more changes only the UI.
	 */
	public void setOnFooterRefreshListener(OnLoadMoreListener onRefreshListener) {
		footerListener = onRefreshListener;
	}

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Both flips rotate 180 degrees about the arrow's centre over 250 ms and keep their end pose,
	 * so the arrow keeps pointing the new way until the opposite flip runs. The header is added
	 * here, before the XML children, so it is always child 0.
	 */
	private void init() {
		// animations
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(getContext());
		initHeader();
	}

	/**
	 * Inflated with this view as parent but not attached, so it gets LinearLayout params. It is
	 * measured right away because its height is needed before any layout pass.
	 */
	private void initHeader() {
		headerView = inflater.inflate(R.layout.pull_to_refresh_header, this,
				false);
		headerArrow = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_arrow);
		headerText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_text);
		lastUpdatedText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_updated_at);
		headerArrowAlt = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_arrow_alt);
		headerProgress = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_progress);
		
		loadingAnimation = AnimationUtils.loadAnimation(getContext(),
				R.anim.animation_rotate);

		measureChild(headerView);

		headerHeight = headerView.getMeasuredHeight();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, headerHeight);
		// A negative margin equal to the header's own height places it just above the visible
		// area.
		lp.topMargin = -headerHeight;

		addView(headerView, lp);
	}

	/**
	 * Every drag offset and snap position passes through here: 0 shows the header, minus
	 * headerHeight hides it, and minus (headerHeight + footerHeight) exposes the footer.
	 */
	private void setHeaderMargin(int num) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		lp.topMargin = num;
		headerView.setLayoutParams(lp);
		invalidate();
	}

	/**
	 * Runs from onFinishInflate, so the footer is appended after the XML children and becomes the
	 * last child; it stays GONE until the user pulls up.
	 */
	private void initFooter() {
		footerView = inflater.inflate(R.layout.pull_to_refresh_footer, this,
				false);

		footerArrow = (ImageView) footerView
				.findViewById(R.id.pull_to_load_image);
		footerText = (TextView) footerView
				.findViewById(R.id.pull_to_load_text);

		footerProgressArrow = (ImageView) footerView
				.findViewById(R.id.pull_footer_arrow_alt);
		footerProgress = (ImageView) footerView
				.findViewById(R.id.pull_to_refresh_progress);

		measureChild(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, footerHeight);

		footerView.setVisibility(View.GONE);
		addView(footerView, lp);

		// Built here but shown only when toggleLoadMoreHint adds it into the ScrollView's content.
		loadMoreHint = new TextView(getContext());
		loadMoreHint.setText("上拉可加载更多");
		loadMoreHint.setTextColor(Color.parseColor("#666666"));
		loadMoreHint.setGravity(Gravity.CENTER);
		loadMoreHint.setPadding(0, 15, 0, 15);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initFooter();
		findContentView();
	}

	/**
	 * Three children means the header, at least one XML child and the footer. The loop stops
	 * before the last child, the footer; for example, header, ListView, footer gives a count of 3
	 * and checks indices 0 and 1. If several children qualify, the last of each kind is kept.
	 */
	private void findContentView() {
		int childCount = getChildCount();
		if (childCount < 3) {
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		View contentView;
		for (int i = 0; i < childCount - 1; ++i) {
			contentView = getChildAt(i);
			if (contentView instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) contentView;
			}
			if (contentView instanceof ScrollView) {
				scrollView = (ScrollView) contentView;
				// the load-more hint goes below the scroll view's content
				moreContainer = (LinearLayout) scrollView.getChildAt(0);
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * Current drag offset; onTouchEvent reads it on release to choose the outcome.
	 */
	private int getHeaderMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		return lp.topMargin;
	}

	/**
	 * Setting state 4 makes canPull refuse further pulls until finishFooterRefresh sets state 2.
	 */
	private void startLoadMore() {
		footerState = 4;
		// move footer above screen
		setHeaderMargin(-(headerHeight + footerHeight));
		footerView.setVisibility(View.VISIBLE);
		footerArrow.setVisibility(View.GONE);
		footerArrow.clearAnimation();
		footerArrow.setImageDrawable(null);
		footerProgressArrow.setVisibility(View.VISIBLE);
		footerProgressArrow.startAnimation(loadingAnimation);
		footerProgress.setVisibility(View.VISIBLE);
		footerText.setText(R.string.pull_to_refresh_footer_in_progress);

		if (footerListener != null) {
			footerListener.onLoadMore(PullToRefreshView.this);
		}
	}

	/**
	 * Public so callers can show the refreshing header without a drag; margin 0 keeps the header
	 * fully visible while the listener runs.
	 */
	public void startHeaderRefresh() {
		headerState = 4;
		// header fixed
		setHeaderMargin(0);
		headerArrow.setVisibility(View.GONE);
		headerArrow.clearAnimation();
		headerArrow.setImageDrawable(null);
		headerArrowAlt.setVisibility(View.VISIBLE);
		headerArrowAlt.startAnimation(loadingAnimation);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(R.string.pull_to_refresh_header_in_progress);

		if (headerListener != null) {
			headerListener.onRefresh(PullToRefreshView.this);
		}
	}

	public void setOnHeaderRefreshListener(
			OnRefreshListener headerRefreshListener) {
		headerListener = headerRefreshListener;
	}

	/**
	 * 显示上次更新时间，传 null 则隐藏
	 * 
	 * @param lastUpdated
	 */
	public void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			lastUpdatedText.setVisibility(View.VISIBLE);
			lastUpdatedText.setText(lastUpdated);
		} else {
			lastUpdatedText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Changes only the text; it appears only while the hint is attached.
	 */
	public void setLoadMoreHint(String hint) {
		loadMoreHint.setText(hint);
	}
	
	/**
	 * Returns true only when the hint was just added. Android throws when adding a view that
	 * already has a parent; that exception is caught here. So false comes back on removal, when
	 * the hint is already present, and when the content is not a ScrollView.
	 */
	public boolean toggleLoadMoreHint(boolean addRemove) {
		boolean ret = false;
		try {
			if (scrollView == null || moreContainer == null) {
				return ret;
			}
			if (addRemove) {
				moreContainer.addView(loadMoreHint);
				ret = true;
			} else {
				moreContainer.removeView(loadMoreHint);
			}
		} catch (Exception e) {
			// failures are ignored, the hint simply stays as it was
		}
		
		return ret;
	}

	/**
	 * 刷新之后改变其view
	 */
	public void finishHeaderRefresh() {
		// move header outside the screen
		setHeaderMargin(-headerHeight);

		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.setImageResource(R.drawable.pull_to_refresh_arrow);
		headerText.setText(R.string.pull_to_refresh_header_hint_normal);

		headerArrowAlt.clearAnimation();
		headerArrowAlt.setVisibility(View.GONE);

		headerProgress.setVisibility(View.GONE);

		// State 2 lets canPull accept new pulls again; the last-updated label then shows the
		// current time in the default locale's format.
		headerState = 2;
		setLastUpdated(new Date().toLocaleString());
	}

	/**
	 * Hides the footer by restoring the header margin. It clears pulling so the next intercepted
	 * event tries to re-add the load-more hint.
	 */
	public void finishFooterRefresh() {
		// move header outside the screen
		setHeaderMargin(-headerHeight);

		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.setImageResource(R.drawable.pull_to_load_arrow);
		footerText.setText(R.string.pull_to_refresh_footer_hint_normal);

		footerProgressArrow.clearAnimation();
		footerProgressArrow.setVisibility(View.GONE);

		footerProgress.setVisibility(View.GONE);

		footerState = 2;

		pulling = false;
	}

	/**
	 * Raw screen Y is used, so values do not shift as the margin moves this view. lastY is not
	 * advanced on moves here, so the threshold is measured from the down point: down at 500 and a
	 * move to 470 gives -30, which is taken if canPull agrees the content is at its end.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (!pulling) {
			pulling = toggleLoadMoreHint(true);
		}
		int action = e.getAction();
		int y = (int) e.getRawY();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			lastY = y;
			break;
		}
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastY;
			// Only drags of more than 20 px either way are taken. As a side effect, canPull
			// records pullDirection for onTouchEvent.
			boolean top = deltaY < -20 ? true : false;
			boolean bottom = deltaY > 20 ? true : false;
			return (canPull(deltaY) && (top || bottom));
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (touchDisabled) {
			return true;
		}
		// startHeaderRefresh hides the arrow, so each touch shows it again.
		headerArrow.setVisibility(View.VISIBLE);
		headerText.setVisibility(View.VISIBLE);
		
		/* 拿到当前坐标位置 */
		int curY = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			int topMargin = getHeaderMargin();
			Log.d("PullRefresh", "topMargin = " + topMargin);
			if (pullDirection == PULL_DOWN_STATE) {
				// Refresh when at least half the header is showing. With a 100 px header, a margin
				// of -40 passes (-40 >= -50), while -60 snaps back.
				if (topMargin >= -headerHeight / 2) {

					/* 执行刷新数据 */
					startHeaderRefresh();
					pulling = false;
				} else {
					setHeaderMargin(-headerHeight);
				}
			} else if (pullDirection == PULL_UP_STATE) {
				Log.d("PullRefresh", "mHeaderViewHeight = " + headerHeight + "  mFooterViewHeight = " + footerHeight);
				// Load-more starts once the margin is at or beyond minus the header height. For
				// example, -130 with a 100 px header gives 130 >= 100.
				if (Math.abs(topMargin) >= headerHeight) {
					startLoadMore();
				} else {
					setHeaderMargin(-headerHeight);
					pulling = toggleLoadMoreHint(true);
				}
			}

			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// lastY is advanced after each move, so every delta is relative to the previous event.
			int deltaY = curY - lastY;
			Log.d("PullRefresh", "deltaY = " + deltaY);
			if (pullDirection == PULL_DOWN_STATE) {
				// 拿到如果是下面拉动，执行这些操作
				updateHeader(deltaY);
			} else if (pullDirection == PULL_UP_STATE) {
				updateFooter(deltaY);
				// The hint is taken out while dragging up, and pulling stays true so intercept
				// does not re-add it during the drag.
				toggleLoadMoreHint(false);
				pulling = true;
			}
			lastY = curY;
			break;
		}
		}
		return false;
	}

	/**
	 * Measures a view before layout. Width follows its params against a zero parent size. Height
	 * is exact for a positive pixel value and otherwise unbounded, which yields the view's natural
	 * height.
	 */
	private void measureChild(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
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
	 * Returns false while a refresh or load-more runs. A true result also sets pullDirection,
	 * which onTouchEvent relies on; a false result leaves the earlier direction unchanged.
	 */
	private boolean canPull(int directionY) {
		boolean value = false;
		if (headerState == 4 || footerState == 4) {
			return false;
		}
		if (adapterView != null) {
			if (directionY > 0) {
				if (!canPullDown) {
					return false;
				}
				View firstVisibleChild = adapterView.getChildAt(0);
				if (firstVisibleChild == null) {
					return false;
				}
				// The first item flush with the top counts as at-top. Otherwise a gap within 11 px
				// of the top padding is also accepted, for example top 18 with padding 10 gives 8.
				if (adapterView.getFirstVisiblePosition() == 0
						&& firstVisibleChild.getTop() == 0) {
					// 向下拉动事件的触发
					pullDirection = PULL_DOWN_STATE;
					value = true;
					return value;
				}
				int top = firstVisibleChild.getTop();
				int padding = adapterView.getPaddingTop();
				if (adapterView.getFirstVisiblePosition() == 0
						&& Math.abs(top - padding) <= 11) {
					// 向下拉动事件的触发
					pullDirection = PULL_DOWN_STATE;//手势向下拉
					value = true;
				}
			} else if (directionY < 0) {
				if (!canPullUp) {
					return false;
				}
				View lastVisibleChild = adapterView.getChildAt(adapterView
						.getChildCount() - 1);
				if (lastVisibleChild == null) {
					return false;
				}
				// At-bottom means the adapter's last item is visible and its bottom lies within
				// this view's height.
				if (lastVisibleChild.getBottom() <= getHeight()
						&& adapterView.getLastVisiblePosition() == adapterView
								.getCount() - 1) {
					// 向上拉动事件的触发
					pullDirection = PULL_UP_STATE;
					value = true;
				}
			}
		}
		// At-bottom for a ScrollView means the content height fits within the view height plus the
		// scroll offset. For example, content 1500, view 800 and scroll 700 give 1500 <= 1500.
		if (scrollView != null) {
			View childAt = scrollView.getChildAt(0);
			if (directionY > 0 && scrollView.getScrollY() == 0) {
				// 向下拉动事件的触发
				pullDirection = PULL_DOWN_STATE;
				value = true;
			} else if (directionY < 0
					&& childAt.getMeasuredHeight() <= getHeight()
							+ scrollView.getScrollY()) {
				// 向上拉动事件的触发
				pullDirection = PULL_UP_STATE;
				value = true;
			}
		}
		return value;
	}
	
	/**
	 * 可下拉刷新的处理方式
	 * @param deltaY
	 */
	private void updateHeader(int deltaY) {
		//根据偏移量，判断当前PullToRefreshView移动的高度
		int headerMargin = applyDelta(deltaY) * 3;
		// The tripled margin is tested. At 0 or above, the header is fully out and the arrow flips
		// once into state 3. Between -headerHeight and 0 the normal hint returns: with a 90 px
		// header, a real margin of -20 gives -60 and counts, while -40 gives -120 and changes
		// nothing.
		if ((headerMargin >= 0) && (headerState != 3)) {
			headerText.setText(R.string.pull_to_refresh_header_hint_ready);
			lastUpdatedText.setVisibility(View.VISIBLE);
			
			headerArrow.clearAnimation();
			headerArrow.startAnimation(flipUpAnimation);
			headerState = 3;
		} else if ((headerMargin < 0) && (headerMargin > -headerHeight)) {
			if (headerState == 3) {
				headerArrow.clearAnimation();
				headerArrow.startAnimation(flipDownAnimation);
			}
			headerText.setText(R.string.pull_to_refresh_header_hint_normal);
			headerState = 2;
		}
	}
	
	/**
	 * 可上拉加载更多的处理方式
	 * @param deltaY
	 */
	private void updateFooter(int deltaY) {
		//根据偏移量，判断当前PullToRefreshView移动的高度
		int headerMargin = applyDelta(deltaY) * 3;
		
		footerView.setVisibility(View.VISIBLE);
		// Ready when the tripled margin's size reaches header plus footer height. For example,
		// header 90, footer 60 and margin -50 give 150, which flips the arrow once into state 3.
		if ((Math.abs(headerMargin) >= (headerHeight + footerHeight)) && (footerState != 3)) {
			footerText.setText(R.string.pull_to_refresh_footer_hint_ready);
			footerArrow.clearAnimation();
			footerArrow.startAnimation(flipUpAnimation);
			footerState = 3;
		} else if (Math.abs(headerMargin) < (headerHeight + footerHeight)) {
			if (footerState == 3) {
				footerArrow.clearAnimation();
				footerArrow.startAnimation(flipDownAnimation);
			}
			footerText.setText(R.string.pull_to_refresh_footer_hint_normal);
			footerState = 2;
		}
	}

	/**
	 * 根据偏移量，判断当前PullToRefreshView移动的高度
	 * @param deltaY
	 * @return
	 */
	private int applyDelta(int deltaY) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		// Finger movement is halved, so a 40 px drag moves the margin 20 px.
		float curTopMargin = lp.topMargin + deltaY*0.50f;
		// When the finger reverses against the current pull direction and the
		// header is already back at its resting height, leave the margin alone
		if ((deltaY > 0 && pullDirection == PULL_UP_STATE && Math
				.abs(lp.topMargin) <= headerHeight)
				|| (deltaY < 0 && pullDirection == PULL_DOWN_STATE && Math
						.abs(lp.topMargin) >= headerHeight)) {
			return lp.topMargin;
		}
		// The int cast truncates toward zero, so a 1 px delta adds 0.5 px, which is dropped.
		lp.topMargin = (int) curTopMargin;
		headerView.setLayoutParams(lp);
		invalidate();
		return lp.topMargin;
	}
	/*
	 * 定义状态ACTION的常量
	 */
	// pull down state
	private static final int PULL_DOWN_STATE = 1;
	// pull up state
	private static final int PULL_UP_STATE = 0;
}
