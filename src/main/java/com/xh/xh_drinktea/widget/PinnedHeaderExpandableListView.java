/*
 * Draws a header view from a PositionedViewProvider pinned over the top of an ExpandableListView,
 * bound to the group of the first visible row. The list is its own scroll listener: each scroll
 * with items runs refreshHeader, which rebinds the header and pushes it up as the next group's
 * header row slides beneath, and then forwards to any external listener. onMeasure and onLayout
 * size and place the header, dispatchDraw paints it after the rows, and touches in its band are
 * handled here instead of by the rows.
 */
package com.xh.xh_drinktea.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with a pinned group header
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
	/**
	 * Set only by setOnHeaderUpdateListener; while null, every header step is skipped.
	 */
	private View headerView;
	private int headerWidth;
	private int headerHeight;
	/** toggle the group when its pinned header is clicked **/
	protected boolean collapseOnClick = true;

	public PinnedHeaderExpandableListView(Context context) {
		super(context);
		initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		initView();
	}

	public PinnedHeaderExpandableListView(Context context, AttributeSet attributeset, int defStyle) {
		super(context, attributeset, defStyle);
		initView();
	}

	private PositionedViewProvider headerListener;
	private OnScrollListener scrollListener;
	/**
	 * Set by ACTION_DOWN inside the header and cleared on ACTION_UP there, so a group toggles only
	 * for a gesture that began in the header.
	 */
	private boolean touchInProgress = false;
	private View touchedView;

	/**
	 * Looks only at direct children, topmost first in drawing order, and falls back to rootView
	 * itself, so it never returns null.
	 */
	private View findClickableView(View rootView, int x, int y) {
		if (rootView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) rootView;
			int childCount = group.getChildCount();
			View clickableView = null;
			boolean modifiedDrawingOrder = isChildrenDrawingOrderEnabled();
			for (int i = childCount - 1; i >= 0; i--) {
				View child = group.getChildAt(modifiedDrawingOrder ? getChildDrawingOrder(childCount, i) : i);
				if (isTouchInside(child, x, y)) {
					clickableView = child;
					break;
				}
			}
			if (clickableView != null) {
				return clickableView;
			}
		}
		return rootView;
	}

	private void initView() {
		setFadingEdgeLength(0);
		setOnScrollListener(this);
	}

	private boolean isTouchInside(View view, int x, int y) {
		return view.isClickable() && (y >= view.getTop()) && (y <= view.getBottom()) && (x >= view.getLeft()) && (x <= view.getRight());
	}

	protected void refreshHeader() {
		if (headerView == null) {
			return;
		}

		int firstVisiblePosition = this.getFirstVisiblePosition();
		int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition));
		int secondVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePosition + 1));

		Log.d("PinnedHeaderExpandableListView", "refreshHeader firstVisibleGroupPos=" + firstVisibleGroupPos);

		if (secondVisibleGroupPos == firstVisibleGroupPos + 1) {// next group header pushes the pinned header up
			View secondView = getChildAt(1);
			// Returning here skips bindView, so the header keeps its old group until a later
			// scroll.
			if (secondView == null) {
				Log.w("PinnedHeaderExpandableListView", "Warning : refreshHeader getChildAt(1)=null");
				return;
			}

			// Example: headerHeight 60 and the next group's row at top 40 give delta 20, so the
			// header spans -20 to 40. At top 60 or more it stays at 0.
			if (secondView.getTop() <= headerHeight) {
				int delta = headerHeight - secondView.getTop();
				headerView.layout(0, -delta, headerWidth, headerHeight - delta);
			} else {
				headerView.layout(0, 0, headerWidth, headerHeight);
			}
		} else {
			headerView.layout(0, 0, headerWidth, headerHeight);
		}

		if (headerListener != null) {
			headerListener.bindView(headerView, firstVisibleGroupPos);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerView != null) {
			drawChild(canvas, headerView, getDrawingTime());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isHandled = true;

		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		final int itemPosition = pointToPosition(x, y);

		// Events in the header band are consumed here and never reach the list rows under it.
		if (headerView != null && y >= headerView.getTop() && y <= headerView.getBottom()) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				touchedView = findClickableView(headerView, x, y);
				touchInProgress = true;
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				// A non-clickable header with no clickable child is its own touchedView and fails
				// isClickable, so the tap falls through to the group toggle.
				if (findClickableView(headerView, x, y) == touchedView && touchedView.isClickable()) {
					touchedView.performClick();
					invalidate(new Rect(0, 0, headerWidth, headerHeight));
				} else if (collapseOnClick) {
					// The toggled group is the one holding the list row under the touch point.
					final long packedPosition = getExpandableListPosition(itemPosition);
					final int groupPosition = getPackedPositionGroup(packedPosition);
					if (groupPosition != INVALID_POSITION && touchInProgress) {
						if (isGroupExpanded(groupPosition)) {
							collapseGroup(groupPosition);
						} else {
							expandGroup(groupPosition);
						}
					}
				}
				touchInProgress = false;
			}
		} else {
			isHandled = super.dispatchTouchEvent(ev);
		}

		return isHandled;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (headerView != null) {
			// Keeps the top set by refreshHeader, which may be negative, while applying the
			// measured size.
			int t = headerView.getTop();
			headerView.layout(0, t, headerWidth, headerHeight + t);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0) {
			refreshHeader();
		}

		if (scrollListener != null) {
			scrollListener.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(listView, scrollState);
		}
	}

	/**
	 * null drops the header and zeroes its size. Otherwise the new header is bound at once, and
	 * requestLayout gets it measured before postInvalidate redraws it.
	 */
	public void setOnHeaderUpdateListener(PositionedViewProvider listener) {
		this.headerListener = listener;
		if (listener == null) {
			headerView = null;
			headerHeight = 0;
			headerWidth = 0;
		} else {
			headerView = listener.getHeaderView();
			int firstVisibleItem = this.getFirstVisiblePosition();
			int firstVisibleGroupPos = this.getPackedPositionGroup(getExpandableListPosition(firstVisibleItem));
			listener.bindView(headerView, firstVisibleGroupPos);
			requestLayout();
			postInvalidate();
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Passing this stores null, since forwarding to itself would recurse endlessly. super
		// always keeps this class as the listener, so refreshHeader keeps running.
		if (listener != this) {
			scrollListener = listener;
		} else {
			scrollListener = null;
		}
		super.setOnScrollListener(this);
	}
}
