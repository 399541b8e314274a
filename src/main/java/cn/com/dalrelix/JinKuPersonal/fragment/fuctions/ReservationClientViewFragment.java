/*
 * Shows the details of a single reservation passed in the fragment arguments under ITEM_PRAMAS.
 * initViews reads the entity, sets the title and hides several sections, then fillViews fills in
 * the message, time, address, name, avatar, phone and, for non-planner logins, the review status.
 * Taps on the address open a map, taps on the phone row open the dialer, and the return button
 * closes the activity. A login is required before the page is shown.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.entity.ReserveInformationEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.fuction.location.MapViewActivity;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.widget.imageview.CircleImageView;

import unnamed.DownloadKeys;
import unnamed.ImageLoadHelper;
import unnamed.StringHelper;
import unnamed.TextViewHelper;
import unnamed.ViewInjector;

/**
 * 说明 ：预约客户和预约成功查询详细
 */
public class ReservationClientViewFragment extends PersonFinanceSecretFragment implements View.OnClickListener {

	public static final String ITEM_PRAMAS = "ReservationClientViewFragment_OPeration";
	
	@InV(id = R.id.title)
	TextView title;
	
	@InV(id = R.id.name_line)
	View name_line;
	
	@InV(id = R.id.headUri)
	CircleImageView headUri;
	
	@InV(id = R.id.headname)
	TextView headname;
	
	@InV(id = R.id.layout_img)
	RelativeLayout layout_img;
	
	@InV(id = R.id.input_message)
	TextView input_message;

	@InV(id = R.id.input_time)
	TextView input_time;
	
	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;
	
	@InV(id = R.id.goPhone, on = true)
	LinearLayout goPhone;
	
	@InV(id = R.id.goPhoneText)
	TextView goPhoneText;
	
	@InV(id = R.id.layout_address, on = true)
	LinearLayout layout_address;
	
	@InV(id = R.id.address)
	TextView address;
	
	@InV(id = R.id.tvStatus)
	TextView tvStatus;
	
	
	
	/**
	 * Set once in initViews and read later by the click handlers.
	 */
	private ReserveInformationEntity info;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_reservation_client_view, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector.getInstance().inject(this, view, cn.com.dalrelix.chimoap.sdk.R.id.class);
		initViews();
	}

	@Override
	public boolean needsLogin() {
		return true;
	}
	private void initViews() {
		// The entity is mandatory: without it the view throws, so callers must put it under
		// ITEM_PRAMAS.
		ReserveInformationEntity infos = (ReserveInformationEntity) getArguments().get(ITEM_PRAMAS);
		if (infos == null) {
			throw new IllegalAccessError("此处不可接近，ClientCustomerEntity类型不能为空");
		}
		info = infos;
		String areaString = info.subject;
		// A non-empty subject becomes the title; otherwise the title is the prefix resource
		// followed by the user's name.
		if(areaString==null||"".equals(areaString)){
			title.setText(RootApplication.getRootApplication().getResources().getString(R.string.reservation_title_prefix) + info.userName);
		}else{
			title.setText(info.subject);
		}
		
		profole_return.setEnabled(true);
		profole_return.setOnClickListener(this);
		name_line.setVisibility(View.GONE);
		layout_img.setVisibility(View.GONE);
		// Hidden here, but fillViews shows the row again whenever a mobile number is present.
		goPhone.setVisibility(View.GONE);
		fillViews();
	
	}
	
	private void fillViews() {
		input_message.setHint("未填写留言");
		DownloadKeys.setText(input_message, info.planDetails);
		input_time.setHint("");
		// Without a start time the time field stays blank, because its hint is empty.
		if (info.startTime != null)
			DownloadKeys.setTextValue(input_time, info.startTime);
		address.setHint("");
		// Only the text before the first space is shown, so "Building 5 Room 2" displays
		// "Building". The full location is kept in the tag.
		DownloadKeys.setText(address, info.location == null ? null : info.location.split(" ")[0]);
		address.setTag(info.location);
		
		DownloadKeys.setText(headname, info.userName);
		ImageLoadHelper.displayImage(info.userPic, headUri, R.drawable.icon_reservation_default_head);
		// Any non-null number, even an empty one, shows the row; dialPhone then reports the
		// missing number with a toast.
		if (info.mobile!=null) {
			goPhoneText.setText(info.mobile);
			goPhone.setVisibility(View.VISIBLE);
		}else{
			goPhone.setVisibility(View.GONE);
		}
		goPhone.setEnabled(true);
		goPhone.setOnClickListener(this);
		
		// Planner logins see no status. Other users see the status description and, when a reason
		// is set, the rejection reason on a new line.
		if(isPlannerLogin()){
			tvStatus.setVisibility(View.GONE);
		}else{
			//判断审核状态
			TextViewHelper.setText(tvStatus, info.statusDes);
			if (!TextUtils.isEmpty(info.reason)) {
				TextViewHelper.appendText(tvStatus, "\r\n拒绝理由："+info.reason);
			}
			tvStatus.setVisibility(View.VISIBLE);
			
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_address:
			openMap();
			break;
		case R.id.goPhone:
			dialPhone();
			break;
		case R.id.profole_return:
			closePage();
			break;
		default:
			break;
		}
	}
	private void openMap() {
		PlanDetailInfoEntity mapEntity=new PlanDetailInfoEntity();
		// The map opens only when longitude, latitude and location are all non-empty. The
		// coordinates must be numeric strings because they are parsed with Double.parseDouble.
		if (info==null||!StringHelper.isNotEmpty(info.longitude)||!StringHelper.isNotEmpty(info.latitude)||!StringHelper.isNotEmpty(info.location)) {
			return;
		}
		mapEntity.officeLongitude = Double.parseDouble(info.longitude);
		mapEntity.officeLatitude = Double.parseDouble(info.latitude);
		mapEntity.officeAddress = info.location;
		Intent intent = new Intent(getActivity(), MapViewActivity.class);
		Bundle bundle = new Bundle();
		// MapViewActivity receives the entity under the "planinfo" key.
		bundle.putSerializable("planinfo", mapEntity);
		intent.putExtras(bundle);
		startActivity(intent);
		
	}
	
	private void dialPhone() {
		if (info==null) {
			return;
		}
		// An empty number gets a tip toast instead of opening the dialer.
		if (!StringHelper.isNotEmpty(info.getMobile())) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.phone_empty_tips));
			return;
		}
		try {
			// ACTION_DIAL only opens the dialer with the number filled in, and any failure to
			// start it shows a failure toast.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + info.getMobile());
			intent.setData(data);
			startActivity(intent);
		} catch (Exception e) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.dial_failed_tips));
		}
	}

	private void closePage() {
		rootActivity.finish();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
