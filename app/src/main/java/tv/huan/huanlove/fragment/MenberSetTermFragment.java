/*
 * Lets a TV-remote user edit mate-search conditions (age range, height range, province and city,
 * education, salary and one optional tag) and submit them through TrueLovePlatform. Once the view
 * exists, onActivityCreated runs initView. It pulls a SearchInfoParameterBean and the option lists
 * from JYApplication, wires the buttons and lists, and ends with initData labelling the buttons
 * from that bean. Age, height and address share two ExhiTypeAreaView lists: a button click fills
 * provinceListview and sets currentSelected, a row click there or the right key builds
 * cityListview for that row, and a pick in cityListview writes the choice into the bean and hides
 * both lists. Education and salary each use one ListView, and the tag grid toggles a single tag.
 * The confirm button turns the bean's strings into the integers the platform call takes and, when
 * the response status is 1, replaces this screen with MemberSRFragment.
 */
package tv.huan.huanlove.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.lidroid.xutils.util.LogUtils;

import huan.mianyang.hongniang.data.ModifyMateInfomationBean;
import huan.mianyang.hongniang.data.Provinces;
import huan.mianyang.hongniang.manager.TrueLovePlatform;

import java.util.ArrayList;
import java.util.List;

import tv.huan.huanlove.activity.MainActivity;
import tv.huan.huanlove.adapter.CityAdapter;
import tv.huan.huanlove.adapter.ProvinceAdapter;
import tv.huan.huanlove.application.JYApplication;
import tv.huan.huanlove.utils.AppUtil;
import tv.huan.huanlove.utils.BIInterface;
import tv.huan.huanlove.utils.ListBaseBean;
import tv.huan.huanlove.utils.SearchInfoParameterBean;
import tv.huan.huanlove.view.CustomToast;
import tv.huan.huanlove.view.ExhiTypeAreaView;
import tv.huan.huanlove2ndPhase.R;

/**
 * Listens for clicks on the five condition buttons and the confirm button. As item-selected
 * listener it is registered only on provinceListview, so that the right key knows which row is
 * highlighted there.
 */
public class MenberSetTermFragment extends ParentFragment implements
		OnClickListener, OnItemSelectedListener {
	private static final String TAG = MenberSetTermFragment.class
			.getSimpleName();
	/**
	 * Position of the tag grid cell that last gained focus, written by the focus listener in
	 * GridViewAdapter and -1 until a cell is focused. The key handler sends focus up to the header
	 * from cells 0 to 2 and down to the confirm button from cells 6 to 8.
	 */
	private int TempGridTagPosition = -1;

	private Button btn_address;
	private Button btn_age;
	private Button btn_height;
	private Button btn_xueli;
	private Button btn_money;
	private Button huatian_all_check_sure;

	/**
	 * Provinces with their city lists, from TrueLovePlatform.getProvince(). When currentSelected
	 * is 3, a row index in provinceListview is an index into this list.
	 */
	private List<Provinces.Province> prolist;
	/**
	 * Second-level list. For age and height it holds upper bounds built from the picked lower
	 * bound; for address it holds the cities of the picked province.
	 */
	private ExhiTypeAreaView cityListview;

	/**
	 * Nine tag entries added by initValues. A tag's position in this list is what the grid shows
	 * and what goes into the bean's tagId, while its key is what confirm sends. The two differ,
	 * for example position 2 carries key "9".
	 */
	private List<ListBaseBean> tagList = new ArrayList<ListBaseBean>();
	private ListView huantian_search_title_money_listview;
	private ListView huantian_search_title_xueli_listview;

	private MyBaseAdapter adapterSalary;
	private MyBaseAdapter adapterEdu;
	private Context context;
	private CityAdapter cityAdapter;
	/**
	 * First-level list, refilled by onClick with a new ProvinceAdapter over agelist, heightlist or
	 * prolist, according to the button pressed.
	 */
	private ExhiTypeAreaView provinceListview;
	private GridViewAdapter adpater;
	private GridView huantian_biaoqian_search_gridview;

	private JYApplication jyapplication;
	/**
	 * Holds every current pick. initData reads it to label the buttons, each selection handler
	 * writes into it, and confirm validates it, saves it through AppUtil and JYApplication, and
	 * converts it for the request.
	 */
	private SearchInfoParameterBean searchbean;
	private String sex;
	private String tag;

	private int tagId;

	private ProvinceAdapter myProvinceAdapter;
	/**
	 * Which condition the two-level lists show: 1 age, 2 height, 3 address, 0 before any of those
	 * buttons is clicked. The row handlers and the right-key branch switch on it, and the value 0
	 * leaves cityListview without a new adapter.
	 */
	private int currentSelected = 0;
	/**
	 * Lower-bound age options. The empty list is replaced in initView by the application's list,
	 * which the handlers index by first-level row.
	 */
	private List<ListBaseBean> agelist = new ArrayList<ListBaseBean>();
	/**
	 * Upper-bound age options, cleared and rebuilt each time cityListview is opened for an age
	 * row.
	 */
	private List<ListBaseBean> agelistHigh = new ArrayList<ListBaseBean>();
	/**
	 * Lower-bound height options from the application, indexed like agelist.
	 */
	private List<ListBaseBean> heightlist = new ArrayList<ListBaseBean>();
	/**
	 * Upper-bound height options, rebuilt like agelistHigh.
	 */
	private List<ListBaseBean> heightHighlist = new ArrayList<ListBaseBean>();
	private List<ListBaseBean> educationList = new ArrayList<ListBaseBean>();
	private List<ListBaseBean> salaryRequireList = new ArrayList<ListBaseBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing is acted on here; the request and result codes are only logged.
		super.onActivityResult(requestCode, resultCode, data);

		LogUtils.e("onActivityResult" + requestCode + "===" + resultCode);
	}

	/**
	 * Create a new instance of MenberSetTermFragment, providing "index" as an
	 * argument.
	 */
	public static MenberSetTermFragment newInstance(int index) {

		MenberSetTermFragment details = new MenberSetTermFragment();
		// Supply index input as an argument.
		Bundle args = new Bundle();
		// Stored under "index" so getShownIndex can read it back after the fragment is recreated
		// from its arguments.
		args.putInt("index", index);
		details.setArguments(args);

		return details;
	}

	public int getShownIndex() {
		// Reads the arguments without a null check, so the fragment is expected to come from
		// newInstance; when the key is absent the result is 0.
		return getArguments().getInt("index", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Only inflates the layout here. The widgets are looked up later in initView, after
		// getView() returns this view.
		View view = inflater.inflate(R.layout.search_flower, container, false);
		mBIInterface.reportPageEvent("首页推荐", "择偶条件选择");
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		jyapplication = (JYApplication) getActivity().getApplication();
		// Marks this screen as the current one in the application's static field; onDestroy clears
		// it again.
		JYApplication.classid = "MenberSetTermFragment";

		// Runs here and not in onCreateView because initView finds every widget through getView(),
		// which is set only after onCreateView returns.
		initView();
	}

	/**
	 * Order matters: the bean and tag values come first, then the option lists the adapters wrap,
	 * then the views and listeners. initData runs last because it needs both the buttons and the
	 * bean.
	 */
	private void initView() {
		searchbean = jyapplication.getSearchbean();
		if (searchbean == null) {
			// A fresh bean is used when the application holds none; initData then reads its
			// province, city, salary, age, height and education values.
			searchbean = new SearchInfoParameterBean();
		}
		initValues();

		// Sex is set to "1" whatever the stored bean held, and paging is reset to page 1 with 5
		// items per page.
		sex = "1";
		searchbean.setSex(sex);
		searchbean.setPageNo("1");
		searchbean.setPageSize("5");
		tag = searchbean.getTag();
		tagId = searchbean.getTagId();
		context = getActivity();

		// These replace the empty field lists. The adapters built below and the index-based
		// lookups in the handlers all read these application lists.
		agelist = jyapplication.getAgelist();
		heightlist = jyapplication.getHeightlist();
		educationList = jyapplication.getEducationlist();
		salaryRequireList = jyapplication.getSalaryRequirelist();

		adapterSalary = new MyBaseAdapter(getActivity(), salaryRequireList);
		adapterEdu = new MyBaseAdapter(getActivity(), educationList);

		// 择偶1年龄 2身高 3地址 4学历 5收入
		btn_age = (Button) getView().findViewById(R.id.show_age_text);
		btn_height = (Button) getView().findViewById(R.id.show_height_text);
		btn_address = (Button) getView().findViewById(R.id.show_address_text);
		btn_xueli = (Button) getView().findViewById(R.id.show_xueli_text);
		btn_money = (Button) getView().findViewById(R.id.show_money_text);
		huatian_all_check_sure = (Button) getView().findViewById(
				R.id.huatian_all_check_sure);
		huatian_all_check_sure.setOnClickListener(this);
		btn_age.setOnClickListener(this);
		// Focus starts on the age button, matching the highlight colour initData gives it.
		btn_age.requestFocus();
		btn_height.setOnClickListener(this);
		btn_address.setOnClickListener(this);
		btn_xueli.setOnClickListener(this);
		btn_money.setOnClickListener(this);
		huantian_search_title_money_listview = (ListView) getView()
				.findViewById(R.id.huantian_search_title_money_listview);
		huantian_search_title_xueli_listview = (ListView) getView()
				.findViewById(R.id.huantian_search_title_xueli_list);

		huantian_search_title_xueli_listview.setAdapter(adapterEdu);
		huantian_search_title_money_listview.setAdapter(adapterSalary);
		prolist = TrueLovePlatform.getProvince().getData();
		provinceListview = (ExhiTypeAreaView) getView().findViewById(
				R.id.huantian_search_title_province_listview);
		cityListview = (ExhiTypeAreaView) getView().findViewById(
				R.id.huantian_search_title_city_listview);

		// Picking an education row copies its key and value into a new ListBaseBean for the search
		// bean. It relabels btn_xueli unless the value is null or empty, hides the list and hands
		// focus back to the button.
		huantian_search_title_xueli_listview
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tag grid was made non-focusable when the list opened in onClick, and
						// focus into it is restored here.
						huantian_biaoqian_search_gridview.setFocusable(true);
						String edu = educationList.get(position).getValue();
						if (edu != null && !edu.equals("")) {
							btn_xueli.setText(edu);
						}

						ListBaseBean bean = new ListBaseBean();
						bean.setKey(educationList.get(position).getKey());
						bean.setValue(educationList.get(position).getValue());
						searchbean.setEducation(bean);
						huantian_search_title_xueli_listview
								.setVisibility(View.GONE);
						btn_xueli.requestFocus();

					}
				});
		// Same flow as the education list: the picked salary key and value go into the bean,
		// btn_money shows the value, and the list closes with focus back on the button.
		huantian_search_title_money_listview
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						huantian_biaoqian_search_gridview.setFocusable(true);
						String salary = salaryRequireList.get(position)
								.getValue();
						if (salary != null && !salary.equals("")) {
							btn_money.setText(salary);
						}

						ListBaseBean bean = new ListBaseBean();
						bean.setKey(salaryRequireList.get(position).getKey());
						bean.setValue(salaryRequireList.get(position)
								.getValue());
						searchbean.setSalaryRequire(bean);
						huantian_search_title_money_listview
								.setVisibility(View.GONE);
						btn_money.requestFocus();

					}
				});
		// Built with isFocus false, so the item TextViews are not made focusable; focus in the
		// grid is tracked through each cell's layout instead.
		adpater = new GridViewAdapter(getActivity(), false);
		huantian_biaoqian_search_gridview = (GridView) getView()
				.findViewById(R.id.huantian_biaoqian_search_gridview);
		huantian_biaoqian_search_gridview.setAdapter(adpater);
		// The grid starts non-focusable. It becomes focusable after an education or salary pick or
		// on the back key.
		huantian_biaoqian_search_gridview.setFocusable(false);
		// Keeps currentListViewSelected up to date as the highlight moves, for the right-key
		// branch of mOnKeyDown.
		provinceListview.setOnItemSelectedListener(this);

		provinceListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// remembered for the second-level list's click handler
				final int location = position;

				// Marks the clicked first-level row, then shows cityListview with content rebuilt
				// for that row.
				myProvinceAdapter.setSelectedPosition(position);
				cityListview.setVisibility(View.VISIBLE);
				// Both upper-bound lists are emptied before rebuilding, so entries from an earlier
				// opening are not kept.
				agelistHigh.clear();
				heightHighlist.clear();
				// For age, the upper list is "不限" followed by every age from the lower bound to
				// 60, or from 18 when the lower bound is "不限". Lower bound "25" gives "不限", 25, 26
				// … 60, which is 37 rows. Any lower value other than "不限" must parse as an
				// integer.
				switch (currentSelected) {
				case 1:// 年龄
					ListBaseBean bean = new ListBaseBean();
					bean.setValue("不限");
					agelistHigh.add(bean);
					if (agelist.get(position).getValue().equals("不限")) {
						for (int i = 18; i <= 60; i++) {
							ListBaseBean beanAge = new ListBaseBean();
							beanAge.setValue(Integer.toString(i));
							agelistHigh.add(beanAge);
						}
					} else {
						for (int i = Integer
								.parseInt(agelist.get(position).getValue()); i <= 60; i++) {
							ListBaseBean beanAge = new ListBaseBean();
							beanAge.setValue(Integer.toString(i));
							agelistHigh.add(beanAge);
						}
					}
					// CityAdapter gets either a city list or a bound list, with null for the
					// other, plus the first-level position.
					cityAdapter = new CityAdapter(context, null, agelistHigh,
							position);
					cityListview.setAdapter(cityAdapter);
					break;
				case 2:// 身高
					ListBaseBean bean1 = new ListBaseBean();
					bean1.setValue("不限");
					heightHighlist.add(bean1);
					// Height works like age over 150 to 190. Lower bound "170" gives "不限", 170 …
					// 190, which is 22 rows, and a lower bound above 190 leaves only "不限".
					if (heightlist.get(position).getValue().equals("不限")) {
						for (int i = 150; i <= 190; i++) {
							ListBaseBean beanHeight = new ListBaseBean();
							beanHeight.setValue(Integer.toString(i));
							heightHighlist.add(beanHeight);
						}
					} else {
						for (int i = Integer.parseInt(heightlist.get(position)
								.getValue()); i <= 190; i++) {
							ListBaseBean beanHeight = new ListBaseBean();
							beanHeight.setValue(Integer.toString(i));
							heightHighlist.add(beanHeight);
						}
					}
					cityAdapter = new CityAdapter(context, null,
							heightHighlist, position);
					cityListview.setAdapter(cityAdapter);
					break;
				case 3:// 区域
					// For address, the second level is the clicked province's own city list.
					cityAdapter = new CityAdapter(context, prolist
							.get(position).getCitys(), null, position);
					cityListview.setAdapter(cityAdapter);

					break;

				default:
					break;
				}
				// A new listener is installed on every opening, so the captured location always
				// refers to the first-level row that opened this list.
				cityListview.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The lower bound comes from the first-level row (location) and the upper
						// bound from the row just clicked. Both are stored as strings in the bean.
						cityAdapter.setSelectedPosition(position);
						switch (currentSelected) {
						case 1:// 年龄
							searchbean.setAge(agelist.get(location).getValue());
							searchbean.setAgeHigh(agelistHigh.get(position)
									.getValue());
							// Same labelling as initData. Upper "不限" gives "25-不限"; upper 30 gives
							// "25-30岁".
							if (agelistHigh.get(position).getValue()
									.equals("不限")) {

								btn_age.setText(agelist.get(location).getValue()
										+ "-"
										+ agelistHigh.get(position).getValue());
							} else {

								btn_age.setText(agelist.get(location).getValue()
										+ "-"
										+ agelistHigh.get(position).getValue()
										+ "岁");
							}
							btn_age.requestFocus();
							break;
						case 2:// 身高
							// Height follows the age pattern with "cm": 160 and 175 give
							// "160-175cm", while 160 and "不限" give "160-不限" with no unit.
							searchbean.setHeight(heightlist.get(location)
									.getValue());
							searchbean.setHeightHigh(heightHighlist
									.get(position).getValue());

							if (heightHighlist.get(position).getValue()
									.equals("不限")) {
								btn_height.setText(heightlist.get(location)
										.getValue()
										+ "-"
										+ heightHighlist.get(position)
												.getValue());
							} else {
								btn_height.setText(heightlist.get(location)
										.getValue()
										+ "-"
										+ heightHighlist.get(position)
												.getValue() + "cm");
							}
							btn_height.requestFocus();
							break;
						case 3:// 地址
							// The province and city are copied as key/value pairs, with each key
							// taken from getValuekey(). The button then shows "province-city".
							ListBaseBean beanPro = new ListBaseBean();
							beanPro.setKey(prolist.get(location).getValuekey());
							beanPro.setValue(prolist.get(location).getValue());
							searchbean.setProvince(beanPro);
							ListBaseBean beanCity = new ListBaseBean();
							beanCity.setKey(prolist.get(location).getCitys()
									.get(position).getValuekey());
							beanCity.setValue(prolist.get(location).getCitys()
									.get(position).getValue());
							searchbean.setCity(beanCity);

							btn_address
									.setText(prolist.get(location).getValue()
											+ "-"
											+ prolist.get(location).getCitys()
													.get(position).getValue());
							btn_address.requestFocus();
							break;

						default:
							break;
						}

						// Both levels close after any pick, so the next condition starts from its
						// button again.
						cityListview.setVisibility(View.GONE);
						provinceListview.setVisibility(View.GONE);
					}
				});
				// Focus moves into the second level so that D-pad movement continues in the new
				// list.
				cityListview.setFocusable(true);
				cityListview.requestFocus();
			}
		});
		initData();
	}

	/**
	 * Turns the stored bean into button labels. Age and height get a unit only when their upper
	 * bound is not "不限", and salary and education are looked up by key through JYApplication.
	 */
	private void initData() {
		// The age button gets the highlight colour because focus starts there; changeBtnTextColor
		// moves the highlight when another button is clicked.
		btn_age.setTextColor(context.getResources().getColor(
				R.color.tag_search_item_textcolor));
		btn_address.setText(searchbean.getProvince().getValue() + "-"
				+ searchbean.getCity().getValue());
		btn_money
				.setText(jyapplication.getSalaryNameByKey(searchbean
						.getSalaryRequire().getKey()));
		if (searchbean.getAgeHigh().equals("不限")) {
			btn_age.setText(searchbean.getAge() + "-"
					+ searchbean.getAgeHigh());
		} else {
			btn_age.setText(searchbean.getAge() + "-"
					+ searchbean.getAgeHigh() + "岁");
		}
		if (searchbean.getHeightHigh().equals("不限")) {
			btn_height.setText(searchbean.getHeight() + "-"
					+ searchbean.getHeightHigh());
		} else {
			btn_height.setText(searchbean.getHeight() + "-"
					+ searchbean.getHeightHigh() + "cm");
		}
		btn_xueli.setText(jyapplication.getEduNameByKey(searchbean
				.getEducation().getKey()));
		btn_age.requestFocus();
	}

	/**
	 * Fills tagList in display order. The keys are not in sequence, for example "高学历" at position
	 * 5 has key "6", so confirm looks keys up by value and does not use the position.
	 */
	private void initValues() {
		ListBaseBean bean1 = new ListBaseBean();
		bean1.setKey("1");
		bean1.setValue("珍心会员");
		ListBaseBean bean2 = new ListBaseBean();
		bean2.setKey("2");
		bean2.setValue("已认证");
		ListBaseBean bean3 = new ListBaseBean();
		bean3.setKey("9");
		bean3.setValue("公务员");
		ListBaseBean bean4 = new ListBaseBean();
		bean4.setKey("4");
		bean4.setValue("天生一对");
		ListBaseBean bean5 = new ListBaseBean();
		bean5.setKey("8");
		bean5.setValue("魅力男(女)");
		ListBaseBean bean6 = new ListBaseBean();
		bean6.setKey("6");
		bean6.setValue("高学历");
		ListBaseBean bean7 = new ListBaseBean();
		bean7.setKey("7");
		bean7.setValue("高收入");
		ListBaseBean bean8 = new ListBaseBean();
		bean8.setKey("10");
		bean8.setValue("有房一族");
		ListBaseBean bean9 = new ListBaseBean();
		bean9.setKey("11");
		bean9.setValue("有车一族");
		tagList.add(bean1);
		tagList.add(bean2);
		tagList.add(bean3);
		tagList.add(bean4);
		tagList.add(bean5);
		tagList.add(bean6);
		tagList.add(bean7);
		tagList.add(bean8);
		tagList.add(bean9);
	}

	@Override
	public OnKeyDown onKeyDown() {
		// Hands out this fragment's key handler object to its caller.
		return mOnKeyDown;
	}

	/**
	 * Returning true reports the key as handled here, and returning false leaves it to normal
	 * handling. Each D-pad branch checks where focus is now.
	 */
	OnKeyDown mOnKeyDown = new OnKeyDown(TAG) {

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (isVisible()) {
					// From the confirm button, down leaves the fragment for
					// MainActivity.recommendLayout, but only while this fragment is visible.
					if (huatian_all_check_sure.hasFocus()) {
						MainActivity.recommendLayout.requestFocus();
						return true;
					}
				}
				// While any of the four option lists holds focus, down is reported as handled.
				if (cityListview.hasFocus())
					return true;
				if (huantian_search_title_xueli_listview.hasFocus())
					return true;
				if (huantian_search_title_money_listview.hasFocus())
					return true;
				if (provinceListview.hasFocus())
					return true;
				if (huantian_biaoqian_search_gridview.hasFocus()) {
					// From grid cells 6, 7 or 8, down goes to the confirm button, which is made
					// focusable first.
					if (TempGridTagPosition != -1) {
						if (TempGridTagPosition == 6
								|| TempGridTagPosition == 7
								|| TempGridTagPosition == 8) {

							huatian_all_check_sure.setFocusable(true);
							huatian_all_check_sure.requestFocus();
							return true;
						}
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Left from the second level closes it and returns focus to the first level,
				// without changing the bean.
				if (cityListview.getVisibility() == View.VISIBLE) {
					cityListview.setVisibility(View.GONE);
					provinceListview.requestFocus();
					return true;
				}
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:

				// Opens the second level the way a click on the first level does, but for the
				// highlighted row currentListViewSelected, so the right key works without pressing
				// OK.
				if (provinceListview.hasFocus()
						&& cityListview.getVisibility() == View.GONE) {

					myProvinceAdapter
							.setSelectedPosition(currentListViewSelected);
					cityListview.setVisibility(View.VISIBLE);
					agelistHigh.clear();
					heightHighlist.clear();
					switch (currentSelected) {
					case 1:// 年龄
						ListBaseBean bean = new ListBaseBean();
						bean.setValue("不限");
						agelistHigh.add(bean);
						// Same bounds as the click path: "不限" then lower bound (or 18) up to 60
						// for age, and lower bound (or 150) up to 190 for height.
						if (agelist.get(currentListViewSelected).getValue()
								.equals("不限")) {
							for (int i = 18; i <= 60; i++) {
								ListBaseBean beanAge = new ListBaseBean();
								beanAge.setValue(Integer.toString(i));
								agelistHigh.add(beanAge);
							}
						} else {
							for (int i = Integer.parseInt(agelist.get(
									currentListViewSelected).getValue()); i <= 60; i++) {
								ListBaseBean beanAge = new ListBaseBean();
								beanAge.setValue(Integer.toString(i));
								agelistHigh.add(beanAge);
							}
						}
						cityAdapter = new CityAdapter(context, null,
								agelistHigh, currentListViewSelected);
						cityListview.setAdapter(cityAdapter);
						break;
					case 2:// 身高
						ListBaseBean bean1 = new ListBaseBean();
						bean1.setValue("不限");
						heightHighlist.add(bean1);
						if (heightlist.get(currentListViewSelected)
								.getValue().equals("不限")) {
							for (int i = 150; i <= 190; i++) {
								ListBaseBean beanHeight = new ListBaseBean();
								beanHeight.setValue(Integer.toString(i));
								heightHighlist.add(beanHeight);
							}
						} else {
							for (int i = Integer
									.parseInt(heightlist.get(
											currentListViewSelected)
											.getValue()); i <= 190; i++) {
								ListBaseBean beanHeight = new ListBaseBean();
								beanHeight.setValue(Integer.toString(i));
								heightHighlist.add(beanHeight);
							}
						}
						cityAdapter = new CityAdapter(context, null,
								heightHighlist, currentListViewSelected);
						cityListview.setAdapter(cityAdapter);
						break;
					case 3:// 区域
						cityAdapter = new CityAdapter(context, prolist.get(
								currentListViewSelected).getCitys(), null,
								currentListViewSelected);
						cityListview.setAdapter(cityAdapter);

						break;

					default:
						break;
					}
					// This handler reads currentListViewSelected when a row is clicked, not a
					// value captured at opening, so it uses whatever row provinceListview reports
					// as selected by then.
					cityListview.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							cityAdapter.setSelectedPosition(position);
							switch (currentSelected) {
							case 1:// 年龄
								searchbean.setAge(agelist.get(
										currentListViewSelected).getValue());
								searchbean.setAgeHigh(agelistHigh.get(position)
										.getValue());
								if (agelistHigh.get(position).getValue()
										.equals("不限")) {
									btn_age.setText(agelist.get(
											currentListViewSelected).getValue()
											+ "-"
											+ agelistHigh.get(position)
													.getValue());
								} else {
									btn_age.setText(agelist.get(
											currentListViewSelected).getValue()
											+ "-"
											+ agelistHigh.get(position)
													.getValue() + "岁");
								}
								btn_age.requestFocus();
								break;
							case 2:// 身高
								searchbean.setHeight(heightlist.get(
										currentListViewSelected).getValue());
								searchbean.setHeightHigh(heightHighlist.get(
										position).getValue());
								if (heightHighlist.get(position).getValue()
										.equals("不限")) {
									btn_height.setText(heightlist.get(
											currentListViewSelected).getValue()
											+ "-"
											+ heightHighlist.get(position)
													.getValue());
								} else {
									btn_height.setText(heightlist.get(
											currentListViewSelected).getValue()
											+ "-"
											+ heightHighlist.get(position)
													.getValue() + "cm");
								}
								btn_height.requestFocus();
								break;
							case 3:// 地址
								ListBaseBean beanPro = new ListBaseBean();
								beanPro.setKey(prolist.get(
										currentListViewSelected).getValuekey());
								beanPro.setValue(prolist.get(
										currentListViewSelected).getValue());
								searchbean.setProvince(beanPro);
								ListBaseBean beanCity = new ListBaseBean();
								beanCity.setKey(prolist
										.get(currentListViewSelected)
										.getCitys().get(position).getValuekey());
								beanCity.setValue(prolist
										.get(currentListViewSelected)
										.getCitys().get(position).getValue());
								searchbean.setCity(beanCity);

								btn_address.setText(prolist.get(
										currentListViewSelected).getValue()
										+ "-"
										+ prolist.get(currentListViewSelected)
												.getCitys().get(position)
												.getValue());
								btn_address.requestFocus();
								break;

							default:
								break;
							}

							cityListview.setVisibility(View.GONE);
							provinceListview.setVisibility(View.GONE);
						}
					});
					cityListview.setFocusable(true);
					cityListview.requestFocus();
					return true;
				}
				// Right is reported as handled inside the option lists, so focus does not move
				// sideways out of them.
				if (huantian_search_title_xueli_listview.hasFocus()
						|| huantian_search_title_money_listview.hasFocus()
						|| cityListview.hasFocus()) {
					return true;
				}
				// Outside the five condition buttons, right is left to normal handling.
				if (!btn_age.hasFocus() && !btn_address.hasFocus()
						&& !btn_height.hasFocus() && !btn_money.hasFocus()
						&& !btn_xueli.hasFocus()) {
					break;
				}
				// move from a condition button into its open list
				if (provinceListview.getVisibility() == View.VISIBLE) {
					provinceListview.requestFocus();
					return true;
				}
				if (huantian_search_title_xueli_listview.getVisibility() == View.VISIBLE) {
					huantian_search_title_xueli_listview.requestFocus();
					return true;
				}
				if (huantian_search_title_money_listview.getVisibility() == View.VISIBLE) {
					huantian_search_title_money_listview.requestFocus();
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_UP:
				if (cityListview.hasFocus())
					return true;
				if (huantian_search_title_xueli_listview.hasFocus())
					return true;
				if (huantian_search_title_money_listview.hasFocus())
					return true;
				if (provinceListview.hasFocus())
					return true;
				if (huantian_biaoqian_search_gridview.hasFocus()) {
					// From grid cells 0, 1 or 2, up moves focus to MainActivity.header. The branch
					// still breaks, so the method returns false afterwards.
					if (TempGridTagPosition != -1) {
						if (TempGridTagPosition == 0 || TempGridTagPosition == 1
								|| TempGridTagPosition == 2) {

							MainActivity.header.setFocusable(true);
							MainActivity.header.requestFocus();
						}
					}
				}
				break;
			case KeyEvent.KEYCODE_BACK:

				// Each back press closes one open layer, checking province, then city, then
				// education, then salary, and returns focus to the button that owns it. Only with
				// nothing open does back leave the screen.
				if (provinceListview.getVisibility() == View.VISIBLE) {
					provinceListview.setVisibility(View.GONE);
					cityListview.setVisibility(View.GONE);
					btn_address.requestFocus();
					return true;
				} else if (cityListview.getVisibility() == View.VISIBLE) {
					cityListview.setVisibility(View.GONE);
					btn_address.requestFocus();
					return true;
				} else if (huantian_search_title_xueli_listview
						.getVisibility() == View.VISIBLE) {
					huantian_search_title_xueli_listview
							.setVisibility(View.GONE);
					btn_xueli.requestFocus();
					return true;
				} else if (huantian_search_title_money_listview
						.getVisibility() == View.VISIBLE) {
					huantian_search_title_money_listview.setVisibility(View.GONE);
					btn_money.requestFocus();
					return true;
				}

				huantian_biaoqian_search_gridview.setFocusable(true);

				dismissListView(cityListview);

				// Leaving replaces the content area with MemberSRFragment in one transaction and
				// puts focus on recommendLayout, without submitting the conditions.
				FragmentManager fm = getActivity().getFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();

				ft.remove(MenberSetTermFragment.this);
				ft.replace(R.id.jy_main_content, new MemberSRFragment());
				ft.commit();
				MainActivity.recommendLayout.setFocusable(true);
				MainActivity.recommendLayout.requestFocus();
				return true;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				break;
			}
			return false;
		}
	};

	/**
	 * Hides the view only if it is visible, and returns whether it did so.
	 */
	private Boolean dismissListView(View v) {
		boolean ifdismiss = false;
		if (v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
			ifdismiss = true;
		}
		return ifdismiss;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page timing calls are paired with onPause under the same page name.
		BIInterface.onPageStart("择偶条件选择");
	}

	@Override
	public void onPause() {
		super.onPause();
		BIInterface.onPageEnd("择偶条件选择");
	}

	@Override
	public void onDestroy() {
		// Clears the static screen markers; classid was set in onActivityCreated.
		JYApplication.classid = "";
		JYApplication.otherid = "";
		super.onDestroy();
	}

	/**
	 * Shows the nine tags as a grid. The chosen tag keeps its own biaoqian image and every other
	 * cell shows tag_deafult; with no tag chosen, all cells show their own images.
	 */
	class GridViewAdapter extends BaseAdapter {
		private boolean isFocus = false;
		/**
		 * Position of the chosen tag inside this adapter, or -1. A click compares against it to
		 * decide between choosing and clearing.
		 */
		private int tempPosition = -1;
		/**
		 * One image per tag position, so it needs at least as many entries as tagList.
		 */
		private int[] biaoqian = { R.drawable.biaoqian1, R.drawable.biaoqian2,
				R.drawable.biaoqian3, R.drawable.biaoqian4,
				R.drawable.biaoqian5, R.drawable.biaoqian6,
				R.drawable.biaoqian7, R.drawable.biaoqian8, R.drawable.biaoqian9 };

		private LayoutInflater mInflater;

		private Context context;

		GridViewAdapter(Context context, boolean isFocus) {
			this.context = context;
			this.isFocus = isFocus;
		}

		@Override
		public int getCount() {
			return tagList.size();
		}

		@Override
		public Object getItem(int item) {
			// Returns the position itself rather than the ListBaseBean; nothing here reads items
			// through getItem.
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		/**
		 * Repaints every cell after a new pick. It takes each cell's first child through
		 * getChildAt, which counts the grid's current child views, so cell i matches position i
		 * only while all cells are laid out from position 0.
		 */
		public void notifichange(int position) {
			int count = adpater.getCount();
			for (int i = 0; i < count; i++) {
				if (i != position) {
					((RelativeLayout) huantian_biaoqian_search_gridview
							.getChildAt(i)).getChildAt(0).setBackgroundResource(
							R.drawable.tag_deafult);
				} else {
					((RelativeLayout) huantian_biaoqian_search_gridview
							.getChildAt(i)).getChildAt(0).setBackgroundResource(
							biaoqian[position]);
				}
			}
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ListHolder holder;
			// Cells are bound only when first inflated; a recycled convertView is returned with
			// its existing text and background.
			mInflater = LayoutInflater.from(context);
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.biaoqian_search_item,
						null);
				holder = new ListHolder();
				holder.biaoqian_search_item_text = (TextView) convertView
						.findViewById(R.id.biaoqian_search_item_text);
				if (isFocus) {

					holder.biaoqian_search_item_text.setFocusable(true);
				}
				holder.biaoqian_search_item_text.setText(tagList.get(position)
						.getValue());
				holder.ly = (RelativeLayout) convertView
						.findViewById(R.id.biaoqian_aa);
				// A stored tagId of 0 or more highlights only that cell and records it in
				// tempPosition, so clicking it again clears the choice.
				if (searchbean.getTagId() > -1) {
					if (searchbean.getTagId() == position) {
						holder.biaoqian_search_item_text
								.setBackgroundResource(biaoqian[position]);
						tempPosition = position;
					} else {
						holder.biaoqian_search_item_text
								.setBackgroundResource(R.drawable.tag_deafult);
					}
				} else
					holder.biaoqian_search_item_text
							.setBackgroundResource(biaoqian[position]);
				// Records the focused position for the key handler and draws the focus frame on
				// the cell's layout, removing it when focus leaves.
				holder.ly.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View arg0, boolean arg1) {
						RelativeLayout layout = ((RelativeLayout) arg0);
						if (arg1) {
							TempGridTagPosition = position;
							layout.setBackgroundResource(R.drawable.changepage_focus1);
						} else {
							layout.setBackground(null);
						}
					}
				});

				holder.ly.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A new tag stores its value in the bean and its grid position as tagId.
						// Clicking the same tag again sets the tag to null and tagId to -1, then
						// restores every cell's own image. Clicking position 6, for example,
						// stores "高收入" with tagId 6, and confirm later sends key 7.
						if (tempPosition != position) {
							tempPosition = position;
							searchbean.setTag(tagList.get(position).getValue());
							searchbean.setTagId(tempPosition);
							notifichange(position);
						} else if (tempPosition == position) {
							tempPosition = -1;
							searchbean.setTag(null);
							searchbean.setTagId(-1);
							for (int j = 0; j < tagList.size(); j++) {
								((RelativeLayout) huantian_biaoqian_search_gridview
										.getChildAt(j)).getChildAt(0)
										.setBackgroundResource(biaoqian[j]);
							}
						} 
					}
				});
				convertView.setTag(holder);
			} else
				holder = (ListHolder) convertView.getTag();
			return convertView;
		}

	}

	/**
	 * Row holder for MyBaseAdapter.
	 */
	static class Holder {
		public TextView itemtext;
	}

	/**
	 * Cell holder for GridViewAdapter: the tag's TextView and the layout that takes focus and
	 * clicks.
	 */
	static class ListHolder {
		public TextView biaoqian_search_item_text;
		public RelativeLayout ly;
	}

	/**
	 * One text row per ListBaseBean value; it backs the education and salary lists. Unlike
	 * GridViewAdapter, it rebinds the text on every call, including recycled rows.
	 */
	public class MyBaseAdapter extends BaseAdapter {
		List<ListBaseBean> list;
		private LayoutInflater mInflater;

		public MyBaseAdapter(Context context, List<ListBaseBean> list) {
			this.list = list;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.tag_search_item, null);
				holder = new Holder();
				holder.itemtext = (TextView) convertView
						.findViewById(R.id.tag_search_item_text);

			} else
				holder = (Holder) convertView.getTag();

			holder.itemtext.setText(list.get(position).getValue());
			convertView.setTag(holder);
			return convertView;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
	}

	/**
	 * Row last reported by onItemSelected on provinceListview, starting at 0; the right-key branch
	 * opens the second level for this row.
	 */
	private int currentListViewSelected = 0;

	@Override
	public void onClick(View v) {
		// The first three cases load provinceListview with the matching data and set
		// currentSelected. Education and salary show their own ListView. Each case hides the other
		// lists and makes the tag grid non-focusable while a list is open.
		switch (v.getId()) {
		case R.id.show_age_text:
			changeBtnTextColor(1);

			myProvinceAdapter = new ProvinceAdapter(getActivity(), null,
					agelist);
			provinceListview.setAdapter(myProvinceAdapter);
			currentSelected = 1;
			huantian_biaoqian_search_gridview.setFocusable(false);
			provinceListview.setVisibility(View.VISIBLE);
			provinceListview.requestFocus();
			cityListview.setVisibility(View.GONE);
			huantian_search_title_xueli_listview.setVisibility(View.GONE);
			huantian_search_title_money_listview.setVisibility(View.GONE);

			break;
		case R.id.show_height_text:
			changeBtnTextColor(2);

			myProvinceAdapter = new ProvinceAdapter(getActivity(), null,
					heightlist);
			provinceListview.setAdapter(myProvinceAdapter);
			currentSelected = 2;
			huantian_biaoqian_search_gridview.setFocusable(false);
			provinceListview.setVisibility(View.VISIBLE);
			provinceListview.requestFocus();
			cityListview.setVisibility(View.GONE);
			huantian_search_title_xueli_listview.setVisibility(View.GONE);
			huantian_search_title_money_listview.setVisibility(View.GONE);

			break;
		case R.id.show_address_text:
			changeBtnTextColor(3);

			currentSelected = 3;
			myProvinceAdapter = new ProvinceAdapter(getActivity(), prolist,
					null);
			provinceListview.setAdapter(myProvinceAdapter);
			huantian_biaoqian_search_gridview.setFocusable(false);
			provinceListview.setVisibility(View.VISIBLE);
			cityListview.setVisibility(View.GONE);
			provinceListview.requestFocus();
			huantian_search_title_xueli_listview.setVisibility(View.GONE);
			huantian_search_title_money_listview.setVisibility(View.GONE);

			break;
		case R.id.show_xueli_text:
			changeBtnTextColor(4);

			huantian_biaoqian_search_gridview.setFocusable(false);
			provinceListview.setVisibility(View.GONE);
			cityListview.setVisibility(View.GONE);
			huantian_search_title_xueli_listview.setVisibility(View.VISIBLE);
			huantian_search_title_xueli_listview.requestFocus();
			huantian_search_title_money_listview.setVisibility(View.GONE);

			break;
		case R.id.show_money_text:

			changeBtnTextColor(5);

			huantian_biaoqian_search_gridview.setFocusable(false);
			provinceListview.setVisibility(View.GONE);
			cityListview.setVisibility(View.GONE);
			huantian_search_title_xueli_listview.setVisibility(View.GONE);
			huantian_search_title_money_listview.setVisibility(View.VISIBLE);
			huantian_search_title_money_listview.requestFocus();

			break;
		case R.id.huatian_all_check_sure:
			// Sex, province and age are checked for being set; any missing one shows a toast and
			// nothing is sent.
			if (searchbean.getSex() == null || searchbean.getSex().equals("")) {
				new CustomToast(jyapplication.getApplicationContext(), "请选择性别")
						.show();
				break;
			}
			if (searchbean.getProvince() == null) {
				new CustomToast(jyapplication.getApplicationContext(), "请选择省份")
						.show();
				break;
			}
			if (searchbean.getAge() == null) {
				new CustomToast(jyapplication.getApplicationContext(), "请选择年龄")
						.show();
				break;
			}
			// The bean is saved to storage and to the application before the request, so the
			// choices are stored whatever the request returns.
			AppUtil.saveSearchBean(getActivity(), searchbean);
			jyapplication.setSearchbean(searchbean);

			String city;

			// With city "不限" the province key is sent as the city code, so a whole province can be
			// searched.
			if (searchbean.getCity().getValue().equals("不限")) {
				city = searchbean.getProvince().getKey();
			} else {
				city = searchbean.getCity().getKey();
			}

			// Each bound is sent as an int with "不限" mapped to -1. Age 25 to "不限" sends 25 and -1,
			// and height 160 to 175 sends 160 and 175.
			int ageLow;

			if (searchbean.getAge().equals("不限")) {
				ageLow = -1;
			} else {
				ageLow = Integer.parseInt(searchbean.getAge());
			}
			int ageHigh;

			if (searchbean.getAgeHigh().equals("不限")) {
				ageHigh = -1;
			} else {
				ageHigh = Integer.parseInt(searchbean.getAgeHigh());
			}

			int statureLow;

			if (searchbean.getHeight().equals("不限")) {
				statureLow = -1;
			} else {
				statureLow = Integer.parseInt(searchbean.getHeight());
			}
			int statureHigh;

			if (searchbean.getHeightHigh().equals("不限")) {
				statureHigh = -1;
			} else {
				statureHigh = Integer.parseInt(searchbean.getHeightHigh());
			}

			// The salary and education keys must be numeric strings, because they are sent as
			// ints.
			int salarylevel = Integer.parseInt(searchbean.getSalaryRequire()
					.getKey());
			int education = Integer
					.parseInt(searchbean.getEducation().getKey());
			// The tag is sent as its key from tagList, found by matching value. No tag sends -1,
			// and a value with no match sends 0. "有车一族", for example, sends 11.
			int tag;
			if (searchbean.getTag() == null) {
				tag = -1;
			} else {
				tag = 0;
				for (ListBaseBean bean : tagList) {
					if (bean.getValue().equals(searchbean.getTag())) {
						tag = Integer.parseInt(bean.getKey());
					}
				}
			}
			setMateConditionInfomation(city, ageLow, ageHigh, salarylevel,
					statureLow, statureHigh, education, tag);
			break;

		default:
			break;
		}

	}

	/**
	 * Shows the progress dialog and hands the response listener to TrueLovePlatform. A null
	 * response or any status other than 1 shows a not-found toast and keeps this screen. Status 1
	 * clears the application's current recommend list and replaces the content with
	 * MemberSRFragment.
	 */
	private void setMateConditionInfomation(String cityCode, int ageLow,
			int ageHigh, int salarylevel, int statureLow, int statureHigh,
			int education, int tag) {

		mCustomProgressDialog.show();
		TrueLovePlatform.getInstance(getActivity()).setMateConditionInfomation(
				cityCode, ageLow, ageHigh, salarylevel, statureLow,
				statureHigh, education, tag,
				new Response.Listener<ModifyMateInfomationBean>() {

					@Override
					public void onResponse(ModifyMateInfomationBean arg0) {
						mCustomProgressDialog.dismiss();
						if (arg0 == null) {
							new CustomToast(jyapplication
									.getApplicationContext(), "很抱歉，未找到查询结果，请重新设置条件！")
									.show();
						} else if (arg0.getStatus() != 1) {
							new CustomToast(jyapplication
									.getApplicationContext(), "很抱歉，未找到查询结果，请重新设置条件！")
									.show();
						} else {
							jyapplication.setCurrentRecommedList(null);
							FragmentManager fm = getActivity()
									.getFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();

							ft.replace(R.id.jy_main_content,
									new MemberSRFragment());
							ft.commit();

						}
					}
				});

	}

	/**
	 * Indexes 1 to 5 stand for the age, height, address, btn_xueli and btn_money buttons, the same
	 * order as the click handler. The chosen one gets tag_search_item_textcolor, the rest white,
	 * and any other index changes nothing.
	 */
	private void changeBtnTextColor(int index) {
		switch (index) {
		case 1:
			btn_age.setTextColor(context.getResources().getColor(
					R.color.tag_search_item_textcolor));
			btn_address.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_height.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_money.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_xueli.setTextColor(context.getResources().getColor(
					R.color.white));

			break;
		case 2:
			btn_age.setTextColor(context.getResources()
					.getColor(R.color.white));
			btn_address.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_height.setTextColor(context.getResources().getColor(
					R.color.tag_search_item_textcolor));
			btn_money.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_xueli.setTextColor(context.getResources().getColor(
					R.color.white));

			break;
		case 3:
			btn_age.setTextColor(context.getResources()
					.getColor(R.color.white));
			btn_address.setTextColor(context.getResources().getColor(
					R.color.tag_search_item_textcolor));
			btn_height.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_money.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_xueli.setTextColor(context.getResources().getColor(
					R.color.white));

			break;

		case 4:
			btn_age.setTextColor(context.getResources()
					.getColor(R.color.white));
			btn_address.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_height.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_money.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_xueli.setTextColor(context.getResources().getColor(
					R.color.tag_search_item_textcolor));

			break;

		case 5:
			btn_age.setTextColor(context.getResources()
					.getColor(R.color.white));
			btn_address.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_height.setTextColor(context.getResources().getColor(
					R.color.white));
			btn_money.setTextColor(context.getResources().getColor(
					R.color.tag_search_item_textcolor));
			btn_xueli.setTextColor(context.getResources().getColor(
					R.color.white));

			break;

		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// The third argument is the highlighted row position in provinceListview.
		currentListViewSelected = arg2;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
