/*
 * Lays out two children, a handle and a content view, as a drawer that opens from one of four
 * edges. The constructor reads the child ids, direction and offsets from the styleable attributes.
 * onFinishInflate then finds both children, hides the content and, when single tap is allowed,
 * makes a handle click call animateOpen or animateClose. Those two methods flip the shared
 * expanded flag, change the content's visibility and request layout. onMeasure then gives the
 * content the space left beside the handle, and onLayout places both views from direction and
 * expanded; each change is immediate, with no motion.
 */
package com.daltaza.classes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selvonex.matchmaking.R;

/**
 * A drawer of two children, a handle and a content, that slides the content in from the edge its
 * direction names. Tapping the handle opens or closes it; while closed the content is hidden and
 * takes no touches.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

	/**
	 * Values of the direction attribute; any value other than RTL, LTR or TTB is laid out as BTT
	 * by the default branch of onLayout.
	 */
	public static final int ORIENTATION_RTL = 0;
	public static final int ORIENTATION_BTT = 1;
	public static final int ORIENTATION_LTR = 2;
	public static final int ORIENTATION_TTB = 3;

	/**
	 * Read once from the attributes. The offsets are pixel dimensions truncated to int, and in
	 * every direction, horizontal ones included, they act as the leading and trailing margins
	 * along the sliding axis.
	 */
	private final int handleId, contentId, direction, bottomOffset, topOffset;
	private final boolean allowSingleTap;
	private View handle, content;
	/**
	 * False until the handle is tapped or animateOpen is called; onLayout reads it to choose where
	 * the handle goes.
	 */
	private boolean expanded;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer, defStyle, 0);
		direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, ORIENTATION_BTT);
		handleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
		contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
		bottomOffset = (int) a.getDimension(R.styleable.MultiDirectionSlidingDrawer_bottomOffset, 0);
		topOffset = (int) a.getDimension(R.styleable.MultiDirectionSlidingDrawer_topOffset, 0);
		allowSingleTap = a.getBoolean(R.styleable.MultiDirectionSlidingDrawer_allowSingleTap, true);
		a.recycle();
		// A zero id means the attribute was not given, and equal ids would make the handle and the
		// content the same view.
		if (handleId == 0 || contentId == 0 || handleId == contentId) {
			throw new IllegalArgumentException("The handle and content attributes must name two different children.");
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both ids must name views inside this drawer; the content is hidden at once, so the
		// drawer always starts closed.
		handle = findViewById(handleId);
		content = findViewById(contentId);
		content.setVisibility(GONE);
		if (allowSingleTap) {
			handle.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Toggles from the current state, so each tap reverses the one before it.
					if (expanded) animateClose(); else animateOpen();
				}
			});
		}
	}

	/**
	 * BTT and TTB slide along the height; RTL and LTR slide along the width.
	 */
	private boolean vertical() {
		return direction == ORIENTATION_BTT || direction == ORIENTATION_TTB;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The handle is measured first because the content gets whatever space the handle does not
		// use.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		if (vertical()) {
			// Example: height 800, handle 60, topOffset 20 and bottomOffset 0 give a content
			// height of 720; Math.max keeps it at 0 when the handle and offsets exceed the height.
			int h = Math.max(0, height - handle.getMeasuredHeight() - topOffset - bottomOffset);
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		} else {
			// Same split along the width; the offsets named top and bottom serve as the leading
			// and trailing margins here.
			int w = Math.max(0, width - handle.getMeasuredWidth() - topOffset - bottomOffset);
			content.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		// The drawer takes the full size it is offered, whatever the spec mode.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l, height = b - t;
		int hw = handle.getMeasuredWidth(), hh = handle.getMeasuredHeight();
		int cw = content.getMeasuredWidth(), ch = content.getMeasuredHeight();
		int hx, hy, cx, cy;
		// Each branch centres the handle across the sliding axis and sets both positions from
		// direction and expanded.
		switch (direction) {
		case ORIENTATION_TTB:
			hx = (width - hw) / 2; cx = 0;
			cy = topOffset;
			// Open, the handle sits just past the content: with topOffset 20 and a content height
			// of 720 it goes to y 740. Closed, it rests at topOffset.
			hy = expanded ? cy + ch : topOffset;
			break;
		case ORIENTATION_LTR:
			hy = (height - hh) / 2; cy = 0;
			cx = topOffset;
			hx = expanded ? cx + cw : topOffset;
			break;
		case ORIENTATION_RTL:
			hy = (height - hh) / 2; cy = 0;
			// Open, the handle moves to the leading offset with the content after it; closed, it
			// rests against the right edge, less bottomOffset. The content's place does not depend
			// on the state, because it is hidden while closed.
			hx = expanded ? topOffset : width - hw - bottomOffset;
			cx = topOffset + hw;
			break;
		default:
			hx = (width - hw) / 2; cx = 0;
			// BTT and any unknown direction: closed, the handle rests at the bottom less
			// bottomOffset (height 800, handle 60 and offset 0 give y 740); open, it rises to
			// topOffset with the content below it.
			hy = expanded ? topOffset : height - hh - bottomOffset;
			cy = topOffset + hh;
		}
		handle.layout(hx, hy, hx + hw, hy + hh);
		content.layout(cx, cy, cx + cw, cy + ch);
	}

	public boolean isOpened() {
		return expanded;
	}

	/**
	 * Opens at once: the content becomes visible and requestLayout runs onLayout again with the
	 * handle in its open place.
	 */
	public void animateOpen() {
		expanded = true;
		content.setVisibility(VISIBLE);
		requestLayout();
	}

	/**
	 * The content becomes GONE, so it draws nothing and takes no touches, and the next layout puts
	 * the handle back in its closed place.
	 */
	public void animateClose() {
		expanded = false;
		content.setVisibility(GONE);
		requestLayout();
	}
}
