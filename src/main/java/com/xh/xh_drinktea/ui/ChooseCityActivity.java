/*
 * Lets the user pick a city and hands it back to the caller as the "location" result extra.
 * onCreate only sets the layout and starts the city request. Before initViews, buildCityGroups
 * must run on a filled cityModels, because initViews passes cityLetters and cityGroups to the
 * adapter. Cities are sorted into 27 groups keyed by the letters array and shown fully expanded. A
 * pinned header names the top group and moves the side bar's highlight. Tapping a city, or the
 * current location text, ends the activity with that value.
 */
package com.xh.xh_drinktea.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.adapter.ExpandableServiceAdapter;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.CityModle;
import com.xh.xh_drinktea.widget.PinnedHeaderExpandableListView;
import com.xh.xh_drinktea.widget.PositionedViewProvider;
import com.xh.xh_drinktea.widget.SideBar;
import com.xh.xh_drinktea_lib.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseLoadingActivity implements
		View.OnClickListener, ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener, PositionedViewProvider {
	EditText searchInput;
	private TextView locationText;
	LinearLayout searchResultLayout;
	ListView cityListView;
	ImageView clearButton;
	private SideBar sideBar;
	private TextView overlayText;
	/**
	 * Group titles, one per entry of letters and in the same order; the adapter takes its group
	 * positions from this list.
	 */
	private List<String> cityLetters;
	/**
	 * Cities per group, parallel to cityLetters: cityGroups.get(i) holds the names listed under
	 * cityLetters.get(i).
	 */
	private List<List<String>> cityGroups;
	PinnedHeaderExpandableListView cityExpandableList;
	private TextView headerText;
	ExpandableServiceAdapter cityAdapter;
	ArrayAdapter<String> searchAdapter;
	List<String> searchResults = new ArrayList<String>();
	String[] hotCityNames = new String[] { "上海", "杭州", "广州", "北京", "深圳" };
	/**
	 * Index 0 is the hot-city group and A to Z take indexes 1 to 26, which is the numbering
	 * buildCityGroups derives from each city's first letter.
	 */
	private String[] letters = new String[] { "热门城市", "A", "B", "C", "D", "E",
			"F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
			"S", "T", "U", "V", "W", "X", "Y", "Z" };
	/**
	 * Source for buildCityGroups, which iterates over it, so it must be set before that method
	 * runs.
	 */
	List<CityModle> cityModels;

	// 初始化控件
	final void initViews() {
		// 绘制Title
		TextView titleTextView = (TextView) findViewById(R.id.title_text);
		titleTextView.setText(getString(R.string.choose_city));
		locationText = (TextView) findViewById(R.id.et_city);
		locationText.setText(getIntent().getStringExtra("location"));
		locationText.setOnClickListener(this);
		searchResultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
		searchInput = (EditText) findViewById(R.id.search_input);
		cityListView = (ListView) findViewById(R.id.city_listView);
		clearButton = (ImageView) findViewById(R.id.search_clear);
		sideBar = (SideBar) findViewById(R.id.sidebar);
		overlayText = (TextView) findViewById(R.id.contactdialog);
		cityExpandableList = (PinnedHeaderExpandableListView) findViewById(R.id.expandable_list_view);
		headerText = (TextView) findViewById(R.id.header_text);
		clearButton.setOnClickListener(this);
		findViewById(R.id.title_left).setOnClickListener(this);
		// Both lists go in as buildCityGroups left them, so that method has to run before this
		// one.
		cityAdapter = new ExpandableServiceAdapter(activity, cityLetters,
				cityGroups);
		cityExpandableList.setAdapter(cityAdapter);
		// 监听搜索框输入
		searchInput.addTextChangedListener(new CitySearchWatcher(
				ChooseCityActivity.this));
		// No group is expanded yet, so the list's count equals the number of groups and each one
		// gets opened.
		int groupCount = cityExpandableList.getCount();
		for (int i = 0; i < groupCount; i++) {
			cityExpandableList.expandGroup(i);
		}
		// This activity supplies the pinned header view and fills it in bindView as the top group
		// changes.
		cityExpandableList.setOnHeaderUpdateListener(this);

		cityExpandableList.setOnChildClickListener(this);
		cityExpandableList.setOnGroupClickListener(this);

	}

	// 初始化右侧字母索引栏
	final void initSideBar() {
		sideBar.setTextView(overlayText);
		sideBar.setOnTouchingLetterChangedListener(new LetterSelectListener(
				ChooseCityActivity.this));
	}

	// 初始化城市列表
	final void buildCityGroups() {
		// Both lists are rebuilt from scratch on each call, so calling again replaces the old
		// grouping instead of adding to it.
		cityLetters = new ArrayList<String>();
		cityGroups = new ArrayList<List<String>>();
		for (int i = 0; i < letters.length; i++) {
			cityLetters.add(letters[i]);
		}
		for (int i = 0; i < cityLetters.size(); i++) {
			List<String> group = new ArrayList<String>();
			for (CityModle item : cityModels) {
				// 首字母 'A' 对应分组 1，分组 0 为热门城市
				int sequence = item.getmLetter().toCharArray()[0] - 64;
				String cityName = item.getCity_name();
				if (i == sequence) {
					group.add(cityName);
				}
			}
			cityGroups.add(group);
		}
	}

	// 加载所有省市
	private void loadCityList() {
		// The response goes to ChooseCityCallback, which is given this activity.
		new ApiRequest(activity, true, null,
				"http://203.0.113.10/index.php/home/api/get_all_city/",
				new ChooseCityCallback(this));
	}

	@Override
	public void bindView(View header, int groupPosition) {
		String groupHeader = (String) cityAdapter.getGroup(groupPosition);
		TextView textView = (TextView) header.findViewById(R.id.location_group_txt);
		textView.setText(groupHeader);
		// The hot-city group title is shown on the side bar as the shorter label "热门", so it is
		// mapped before selecting.
		if (groupHeader.equals("热门城市")) {
			sideBar.selectLetter("热门");
		} else {
			sideBar.selectLetter(groupHeader);
		}
	}

	@Override
	@SuppressLint("InlinedApi")
	public View getHeaderView() {
		ViewGroup view = (ViewGroup) getLayoutInflater()
				.inflate(R.layout.service_headerview, null);
		// Width fills the list and height wraps the content; list-view layout params are used
		// because the header sits in a list.
		view.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		return view;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		// Returning true consumes the tap, so the default expand or collapse never happens and
		// every group stays open.
		return true;
	}

	/**
	 * Sends the name back under the same "location" key that initViews reads from the incoming
	 * intent, then closes the screen.
	 */
	public void returnLocation(String location) {
		Intent intent = new Intent();
		intent.putExtra("location", location);
		setResult(RequestCodes.RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Works because cityGroups is the same list given to the adapter, so group and child
		// positions index it directly.
		String location = cityGroups.get(groupPosition).get(childPosition);
		returnLocation(location);
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_clear:
			searchInput.setText("");
			break;
		case R.id.et_city:
			// Trimmed so surrounding spaces in the shown location are not sent back.
			String location = locationText.getText().toString().trim();
			returnLocation(location);
			break;
		case R.id.title_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showLoginReminder();
		// Only the request starts here; the views and side bar are not set up in this method.
		setContentView(R.layout.choosecity_main);
		// 加载省市列表
		loadCityList();
	}

}
