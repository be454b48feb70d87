/*
 * Vertical index bar over the 27 labels in letters: one non-Latin label followed by A to Z. A
 * touch or drag maps its y position to a label, which is reported to the listener, shown in the
 * optional hint view and highlighted. Lifting the finger clears the background and hides the hint.
 * selectLetter highlights a label from code.
 */
package com.xh.xh_drinktea.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;

public class SideBar extends View {
	/**
	 * Static, so all SideBar instances share it. Its length sets both the row height in onDraw and
	 * the touch mapping.
	 */
	public static String[] letters = { "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * -1 means no selection, and onDraw then highlights the first label instead.
	 */
	private int selectedIndex = -1;
	private int initialIndex = 0;
	private Paint textPaint = new Paint();
	private Paint circlePaint = new Paint();
	private TextView hintView;
	private OnLetterChangedListener touchingListener;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void selectLetter(String letter) {
		for (int i = 0; i < letters.length; i++) {
			if (letter.equals(letters[i])) {
				selectedIndex = i;
				invalidate();
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldIndex = selectedIndex;
		final OnLetterChangedListener listener = touchingListener;
		// Example: on a 540 px bar, y 100 gives 100 / 540 * 27 = 5, label "E". A point slightly
		// above the top truncates to 0, and one below the bottom gives 27 or more and is ignored.
		final int index = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			invalidate();
			if (hintView != null) {
				hintView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			setBackgroundResource(R.drawable.sidebar_bg);
			setAlpha(0.7f);
			// Reports fire when the row changes or on every ACTION_DOWN, so dragging within one
			// row sends nothing new.
			if (oldIndex != index || action == MotionEvent.ACTION_DOWN) {
				if (index >= 0 && index < letters.length) {
					if (listener != null) {
						listener.onLetterChanged(letters[index]);
					}
					if (hintView != null) {
						hintView.setText(letters[index]);
						hintView.setVisibility(View.VISIBLE);
					}
					selectedIndex = index;
					invalidate();
				}
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer row height, e.g. 540 / 27 = 20: label i sits on baseline (i + 1) * 20, with a
		// circle of radius 10 centred 5 px above it.
		int singleHeight = height / letters.length;

		for (int i = 0; i < letters.length; i++) {
			textPaint.setColor(Color.GRAY);
			textPaint.setTypeface(Typeface.DEFAULT);
			textPaint.setAntiAlias(true);
			textPaint.setTextSize(PhoneUtil.dipToPx(getContext(), 10));
			circlePaint.setColor(getResources().getColor(R.color.white));
			circlePaint.setTypeface(Typeface.DEFAULT_BOLD);
			circlePaint.setAntiAlias(true);
			if (selectedIndex == -1) {
				if (i == 0) {
					textPaint.setColor(Color.BLACK);
					textPaint.setFakeBoldText(true);
					circlePaint.setColor(Color.GREEN);
				}
			} else {
				if (i == 0) {
					textPaint.setColor(Color.GRAY);
					textPaint.setFakeBoldText(false);
					circlePaint.setColor(getResources().getColor(R.color.white));
				}
			}
			if (i == selectedIndex) {
				textPaint.setColor(getResources().getColor(R.color.orange_light_color));
				textPaint.setFakeBoldText(true);
				circlePaint.setColor(Color.GREEN);
			}
			float xPos = width / 2 - textPaint.measureText(letters[i]) / 2;
			float yPos = ((i + 1) * singleHeight);

			canvas.drawCircle(width / 2, yPos - singleHeight / 4, singleHeight / 2, circlePaint);
			canvas.drawText(letters[i], xPos, yPos, textPaint);
			// reset clears colour, size and bold, so each pass sets textPaint up afresh.
			textPaint.reset();
		}
	}

	public void setOnTouchingLetterChangedListener(OnLetterChangedListener onTouchingLetterChangedListener) {
		this.touchingListener = onTouchingLetterChangedListener;
	}

	public void setTextView(TextView textView) {
		this.hintView = textView;
	}
}
