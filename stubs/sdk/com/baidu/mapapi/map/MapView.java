// Stand-in for the Baidu map SDK: the map view of a layout. A FrameLayout holding a BaiduMap; it draws
// no tiles, only a plain street grid with what the map holds, around its centre (the last map status,
// else the first marker) at about 4 m a pixel: the markers' icons, the own-location dot, the info window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private static final double METRES_PER_PIXEL = 4;
	private final BaiduMap map = new BaiduMap();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map.view = this;
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * These three are empty, as there is nothing to pause, resume or free; Baidu's MapView pauses,
	 * resumes and releases its map rendering here.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	private LatLng centre() {
		if (map.mapStatus != null) {
			return map.mapStatus.target;
		}
		for (OverlayOptions o : map.overlays) {
			if (o instanceof MarkerOptions) {
				return ((MarkerOptions) o).position;
			}
		}
		return null;
	}

	/** Screen x and y of a point. */
	private float[] project(LatLng centre, LatLng p) {
		double metresPerDegree = 111195;
		double dx = (p.longitude - centre.longitude) * metresPerDegree * Math.cos(Math.toRadians(centre.latitude));
		double dy = (p.latitude - centre.latitude) * metresPerDegree;
		return new float[] {(float) (getWidth() / 2 + dx / METRES_PER_PIXEL), (float) (getHeight() / 2 - dy / METRES_PER_PIXEL)};
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE6));
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(6);
		for (int i = 40; i < Math.max(getWidth(), getHeight()); i += 90) {
			canvas.drawLine(i, 0, i, getHeight(), paint);
			canvas.drawLine(0, i, getWidth(), i, paint);
		}
		LatLng centre = centre();
		if (centre == null) {
			return;
		}
		for (OverlayOptions o : map.overlays) {
			if (o instanceof MarkerOptions && ((MarkerOptions) o).icon != null) {
				float[] xy = project(centre, ((MarkerOptions) o).position);
				Drawable icon = getResources().getDrawable(((MarkerOptions) o).icon.resourceId);
				int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
				int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
				icon.setBounds((int) xy[0] - w / 2, (int) xy[1] - h, (int) xy[0] + w / 2, (int) xy[1]);
				icon.draw(canvas);
			}
		}
		// Always a plain blue dot: the configuration's custom marker and direction are not drawn,
		// where Baidu shows the custom icon.
		if (map.myLocationEnabled && map.myLocationData != null) {
			float[] xy = project(centre, new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
			paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
			canvas.drawCircle(xy[0], xy[1], 12, paint);
		}
		if (map.infoWindow != null) {
			View v = map.infoWindow.view;
			v.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			float[] xy = project(centre, map.infoWindow.position);
			canvas.save();
			canvas.translate(xy[0] - v.getMeasuredWidth() / 2f, xy[1] + map.infoWindow.yOffset - v.getMeasuredHeight());
			v.draw(canvas);
			canvas.restore();
		}
	}
}
