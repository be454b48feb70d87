// Stand-in for the Baidu location SDK: one fix as LocationClient delivers it (see there).
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String city;

	BDLocation(double latitude, double longitude, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Null when the fix carries no address. */
	public String getCity() {
		return city;
	}

	/** Accuracy in metres; the setting gives an exact point. */
	public float getRadius() {
		return 0f;
	}
}
