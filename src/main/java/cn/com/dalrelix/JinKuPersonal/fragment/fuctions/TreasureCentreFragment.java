/*
 * Shows a paged list of branch records fetched from the server, filtered by a city and a star
 * level picked from two drop-down popups, with pull-to-refresh and a load-more footer. initView
 * builds the city entries, both popups, the list adapter and the refresh handler, then starts an
 * automatic refresh after 200 ms. Every fetch goes through requestBranchInfo, which reads the
 * shared fields operationType, cityId and starLevel. A Clear operation asks from offset zero and
 * makes onResponse replace infoList, while ADD appends the next page. Picking a filter, pulling
 * down, tapping the footer or returning from the city picker each set these fields before calling
 * requestBranchInfo.
 */
package cn.com.dalrelix.JinKuPersonal.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.PersonFinanceSecretFragment;
import cn.com.dalrelix.JinKuPersonal.activity.PesonsSearchFragmentControlActivity;
import cn.com.dalrelix.JinKuPersonal.entity.BranchInfoEntity;
import cn.com.dalrelix.JinKuPersonal.entity.net.receive.GetGetBranchInfoNetRecevier;
import cn.com.dalrelix.chimoap.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.chimoap.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.chimoap.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.chimoap.finance.secret.entity.UserModel;
import cn.com.dalrelix.chimoap.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.chimoap.finance.secret.net.BeanRequest;
import cn.com.dalrelix.chimoap.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.chimoap.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.chimoap.finance.secret.widget.adapt.SelectHotCityAdapter;
import cn.com.dalrelix.chimoap.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.chimoap.sdk.R;
import cn.com.dalrelix.chimoap.sdk.RootApplication;
import cn.com.dalrelix.chimoap.sdk.intector.InV;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.chimoap.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.BranchListAdapter;
import unnamed.CityGridAdapter;
import unnamed.DownloadKeys;
import unnamed.StarLevelAdapter;
import unnamed.ViewInjector;

public class TreasureCentreFragment extends PersonFinanceSecretFragment implements View.OnClickListener{

    /**
     * Request code given to startActivityForResult in startCitySelect and matched in
     * onActivityResult to recognise the city picker's result.
     */
    private static final int PersonFragment_city_request = 1;

    /**
     * Fields marked with InV are filled by ViewInjector in onViewCreated; the ids marked on = true
     * are the ones handled in onClick.
     */
    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.layout_ptoducts_listview)
    ListView layout_ptoducts_listview;

    @InV(id = R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotate_header_list_view_frame;

    @InV(id = R.id.layout_null_info)
    RelativeLayout layout_null_info;

    @InV(id = R.id.radio_eare, on = true)
    RadioButton radio_eare;

    @InV(id = R.id.radio_star, on = true)
    RadioButton radio_star;

    @InV(id = R.id.searchButton, on = true)
    Button searchButton;

    /**
     * Handed to ErrorContrainerView at the end of initView.
     */
    @InV(name = "error_item") FrameLayout error_item; // 错误控制View

    /**
     * Anchor under which both the area and the star popups drop down.
     */
    @InV(name = "view")
    View view;

    private GridView grid_eare;

    /**
     * Backing data of adapt; onResponse either clears it and refills it or appends each new page
     * to it.
     */
    List<BranchInfoEntity> infoList = new ArrayList<BranchInfoEntity>();

    public static final String USER_ID = "user_id";

    LoadMore2View loadMoreView;

    BranchListAdapter adapt ;

    /**
     * Clear makes the next request put startNum 0 and the next response replace the list; ADD asks
     * from the current adapter count and appends.
     */
    DataOperationType operationType;

    PopupWindow popupWindowEare ;

    PopupWindow popupWindowStar ;

    /**
     * Filters sent with every request; 0 is what the "全部地区" entry and the "不限" star option send.
     */
    int cityId = 0;
    int starLevel = 0;

    /**
     * Grid entries of the area popup: "全部地区" first, then at most 8 hot cities, then "更多地区" last.
     */
    List<CityInfoEntity> eareInfos = new ArrayList<CityInfoEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.finance_secret_fragment_branch_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.getInstance().inject(this, view, R.id.class);
        initView();
    }

    private void initView() {
        // Caps the hot cities at 8; for example 12 hot cities give entries 0 to 7, so the grid
        // later holds 10 entries with "更多地区" at position 9.
        if (SelectHotCityAdapter.selectHotData() != null) {
            if (SelectHotCityAdapter.selectHotData().size() > 8) {
                eareInfos = SelectHotCityAdapter.selectHotData().subList(0,8);
            } else {
                eareInfos = SelectHotCityAdapter.selectHotData();
            }
        }
        CityInfoEntity allInfo = new CityInfoEntity();
        allInfo.cityName = "全部地区";
        allInfo.cityId = 0;

        // "全部地区" is inserted at index 0 and "更多地区" appended after the cities; the grid click
        // handler treats the last position as "more", so that entry must stay last.
        eareInfos.add(0, allInfo);
        CityInfoEntity addInfo = new  CityInfoEntity();
        addInfo.cityName = "更多地区";
        addInfo.cityId = 0;
        eareInfos.add(addInfo);

        // Built after eareInfos is complete because the area grid adapter is given that list.
        initAreaPopup();
        initStarPopup();
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.string_treasure_title));

        layout_ptoducts_listview.setAdapter(adapt);
        operationType = DataOperationType.ADD;

        // The 10 passed here is the same count as recordNum in requestBranchInfo and the full-page
        // check in onResponse; this fragment is passed as the click listener, so footer taps reach
        // onClick and are matched by getOperationId.
        loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);

        adapt = new BranchListAdapter(rootActivity,infoList);

        adapt.setListView(layout_ptoducts_listview);

        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(adapt);

        layout_ptoducts_listview.setDivider(null);

        layout_ptoducts_listview.setOnItemClickListener(adapt);
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        // A pull sets Clear so the list restarts from the first page. onErrorResponse never ends
        // the refresh, so the 5 s timer is what stops the header after a failed or missing
        // response.
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
                                                        @Override
                                                        public void onRefreshBegin(PtrFrameLayout frame) {
                                                            operationType = DataOperationType.Clear;
                                                            requestBranchInfo();
                                                            rotate_header_list_view_frame.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (rotate_header_list_view_frame.isRefreshing()) {
                                                                        rotate_header_list_view_frame.refreshComplete();
                                                                    }
                                                                }
                                                            }, 5000);
                                                        }

                                                        @Override
                                                        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                                                            // Lets the pull start only when the list content
                                                            // cannot scroll further up.
                                                            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                                                        }
                                                    });

        // The first load happens here: autoRefresh runs onRefreshBegin, which sets Clear and calls
        // requestBranchInfo.
        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200);
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
    }


    /**
     * Builds and sends one page request. Location comes from the current user when one exists,
     * otherwise from the application's own coordinates and with no userId. startNum is the
     * adapter's current count, so with 20 rows shown an ADD request asks from 20 for 10 more; a
     * Clear request also puts startNum 0. cityId and starLevel carry the current filters.
     */
    final void requestBranchInfo() {

        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        final String userType = DownloadKeys.getUserType();
        CommonSender sender = new CommonSender();
        if (model != null) {
            sender.put("userId", model.getId());
            sender.put("currentLongitude", model.getCurrentLongitude());
            sender.put("currentLatitude", model.getCurrentLatitude());
        } else {
            sender.put("currentLongitude", FinanceSecretApplication.getmApplication().currentLongitude);
            sender.put("currentLatitude", FinanceSecretApplication.getmApplication().currentLatitude);
        }
        sender.setParam("startNum", adapt.getCount());
        if (operationType == DataOperationType.Clear) {
            //清空
            sender.put("startNum", 0);
        }
        sender.put("recordNum", 10);
        sender.put("userType", userType);
        sender.put("cityId", cityId);
        sender.put("starLevel", starLevel);
        // The device fingerprint from RootApplication is set as the request's code.
        String code = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> branchReq = new BeanRequest<CommonSender>(sender);
        branchReq.code = code;

        GetGetBranchInfoNetRecevier service = new GetGetBranchInfoNetRecevier();
        // This fragment is passed as the listener, so the reply comes back to onResponse or
        // onErrorResponse with the requestGetBranchInfo state code.
        service.netGetBranchInfo(rootActivity, branchReq, this);
    }


    /**
     * Handles a page of branch rows. A non-empty page hides the empty placeholder, ends the
     * refresh and appends; 10 or more rows leave the footer able to load more, while fewer, say 7,
     * mark loading as over. An empty page marks loading over, clears the list on Clear, and shows
     * the placeholder if nothing is left.
     */
    @Override
    public <T> void onResponse(int stateCode, String resultInfo, T data) {
        super.onResponse(stateCode, resultInfo, data);
        switch (stateCode) {
            case GetGetBranchInfoNetRecevier.requestGetBranchInfo: {
                if(data instanceof GetGetBranchInfoNetRecevier){
                    GetGetBranchInfoNetRecevier service = (GetGetBranchInfoNetRecevier)data;
                    if (service.datas != null && service.datas.size() > 0) {
                        // Switching back to ADD here means later footer loads append instead of
                        // replacing what this refresh loaded.
                        if (operationType == DataOperationType.Clear) {
                            operationType = DataOperationType.ADD;
                            infoList.clear();
                        }
                        layout_null_info.setVisibility(View.GONE);
                        stopRefreshing();
                        infoList.addAll(service.datas);
                        adapt.notifyDataSetChanged();
                        if (service.datas.size() >= 10) {
                            loadMoreView.setLoadNormal();
                        } else {
                            loadMoreView.setLoadOver();
                        }
                    } else {
                        loadMoreView.setLoadOver();
                        // An empty reply to a Clear request still empties the list, so a filter
                        // with no matches shows no stale rows from the previous filter.
                        if (operationType == DataOperationType.Clear) {
                            operationType = DataOperationType.ADD;
                            infoList.clear();
                        }
                        adapt.notifyDataSetChanged();
                        // setLayoutNoLoader and the placeholder appear only when the adapter ends
                        // up empty; an empty later page keeps the rows already shown.
                        if (adapt.getCount() == 0) {
                            loadMoreView.setLayoutNoLoader();
                            layout_null_info.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * On failure the rows already shown stay; the empty placeholder is shown only if nothing has
     * been loaded yet.
     */
    @Override
    public void onErrorResponse(int stateCode, String resultInfo, VolleyError error) {
        super.onErrorResponse(stateCode, resultInfo, error);
        switch (stateCode) {
            case GetGetBranchInfoNetRecevier.requestGetBranchInfo: {
                if (adapt.getCount() == 0) {
                    layout_null_info.setVisibility(View.VISIBLE);
                }
            } break;
            default:break;
        }
    }

    /**
     * The footer is checked first because its id comes from loadMoreView and not from a fixed
     * resource id; a footer tap asks for the next page from the current count.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == loadMoreView.getOperationId()) {
            DownloadKeys.onViewClick(v);
            operationType = DataOperationType.ADD;
            requestBranchInfo();
            return;
        }
        switch (v.getId()) {
            case R.id.profole_return:
                getActivity().finish();
                break;
            case R.id.radio_eare:
                // Unchecks the star tab so only one filter tab looks active; a second tap on the
                // area tab closes its popup instead of reopening it.
                radio_star.setChecked(false);
                if(popupWindowEare.isShowing()){
                    popupWindowEare.dismiss();
                }else{
                    showAreaPopup(view);
                }
                break;
            case R.id.radio_star:
                // Same toggle as the area tab, with the area tab unchecked.
                radio_eare.setChecked(false);
                if(popupWindowStar.isShowing()){
                    popupWindowStar.dismiss();
                }else{
                    showStarPopup(view);
                }
                break;
            case R.id.searchButton:
                startSearchActivity();
                break;
            default:
                break;

        }
    }

    /**
     * Opens the search screen and tells it through FRAGMENT_INDEX which fragment to show.
     */
    private void startSearchActivity() {
        Intent intent = new Intent(rootActivity, PesonsSearchFragmentControlActivity.class);
        intent.putExtra(PesonsSearchFragmentControlActivity.FRAGMENT_INDEX, PesonsSearchFragmentControlActivity.FuctionsTreasureCircleRefreshFragment_index);
        rootActivity.startActivity(intent);
    }

    private void showStarPopup(View view) {
        popupWindowStar.showAsDropDown(view);
    }

    private void showAreaPopup(View view){
        popupWindowEare.showAsDropDown(view);
    }

    /**
     * Null check keeps this usable even if the refresh layout has not been injected; it only ends
     * a refresh that is running.
     */
    private void stopRefreshing() {
        if(rotate_header_list_view_frame != null && rotate_header_list_view_frame.isRefreshing()){
            rotate_header_list_view_frame.refreshComplete();
        }
    }

    /**
     * Retries with whatever operationType is current, so a failed Clear request is retried as
     * Clear.
     */
    @Override
    public void onErrorRefresh() {
        requestBranchInfo();

        super.onErrorRefresh();
    }

    /**
     * Builds the full-screen area popup. It is focusable and outside-touchable, and a background
     * drawable is set because older platform versions only dismiss a PopupWindow on outside touch
     * or Back when it has one. The outside view closes it on tap.
     */
    private void initAreaPopup() {
        LayoutInflater inflater = rootActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.finance_secret_popwindow_eare_select,null);
        popupWindowEare = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindowEare.setFocusable(true);
        Drawable drawable = new BitmapDrawable(RootApplication.getRootApplication().getResources(), (Bitmap) null);
        popupWindowEare.setBackgroundDrawable(drawable);
        popupWindowEare.setOutsideTouchable(true);
        LinearLayout outside = (LinearLayout)layout.findViewById(R.id.outside);
        grid_eare = (GridView)layout.findViewById(R.id.grid_eare);

        grid_eare.setAdapter(new CityGridAdapter(getActivity(), eareInfos));

        grid_eare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clear is set before both branches; when the city picker is used,
                // onActivityResult sets it again before reloading.
                operationType = DataOperationType.Clear;
                popupWindowEare.dismiss();
                // the last entry ("更多地区") opens the full city selection
                if (position == eareInfos.size() - 1) {
                    // The city picker starts 200 ms later, after the popup has been dismissed.
                    profole_return.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startCitySelect();
                        }
                    }, 200L);
                } else {
                    // Picking "全部地区" sets cityId 0; any other entry uses its own city id, and the
                    // list reloads from the first page.
                    radio_eare.setText("" + eareInfos.get(position).getCityName());
                    cityId = eareInfos.get(position).getCityId();
                    requestBranchInfo();
                }
            }
        });

        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowEare.dismiss();
            }
        });
    }

    private void initStarPopup() {
        // Maps list positions to star levels: position 0 is 0 ("不限"), position 1 is 5, and
        // position 2 is 4, which labels the tab "4 星".
        int[] starLevels = {0, 5, 4, 3, 2, 1};
        LayoutInflater inflater = rootActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.finance_secret_popwindow_star_select,null);
        popupWindowStar = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindowStar.setFocusable(true);
        Drawable drawable = new BitmapDrawable(RootApplication.getRootApplication().getResources(), (Bitmap) null);
        popupWindowStar.setBackgroundDrawable(drawable);
        popupWindowStar.setOutsideTouchable(true);
        LinearLayout outside = (LinearLayout)layout.findViewById(R.id.outside);
        ListView star_listView = (ListView)layout.findViewById(R.id.star_listView);

        star_listView.setAdapter(new StarLevelAdapter(getActivity(), starLevels));
        star_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Every star choice resets paging with Clear and reloads using the new starLevel
                // together with the current cityId.
                operationType = DataOperationType.Clear;
                popupWindowStar.dismiss();
                if (starLevels[position] == 0) {
                    radio_star.setText("不限");
                } else {
                    radio_star.setText(starLevels[position] + " 星" );
                }
                starLevel = starLevels[position];
                requestBranchInfo();
            }
        });

        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStar.dismiss();
            }
        });
    }

    /**
     * Opens the shared host activity with fragment index 108 under the given extra key; its result
     * returns to onActivityResult with request code 1.
     */
    final void startCitySelect() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                108);
        startActivityForResult(intent, PersonFragment_city_request);
    }

    /**
     * Only a RESULT_OK reply for the city request is used. The chosen CityInfoEntity is read from
     * "Select_SelectCityFragment_Result"; it updates the area tab label and cityId and reloads
     * from the first page. A reply with no Intent shows the parameter-error toast instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode)
            {
                case PersonFragment_city_request:{
                    if (data != null) {
                        CityInfoEntity info = (CityInfoEntity) data.getSerializableExtra("Select_SelectCityFragment_Result");
                        if (info != null && !"".equals(info)) {
                            radio_eare.setText(info.cityName);
                            cityId = info.cityId;
                            operationType = DataOperationType.Clear;
                            requestBranchInfo();
                        }
                    } else {
                        toast(rootActivity, RootApplication.getRootApplication().getResources().
                                getString(R.string.param_error_tips));
                    }
                }break;

                default:break;
            }
        }
    }

    /**
     * Returns false; requestBranchInfo already handles a null current user by sending the
     * application's coordinates without a userId.
     */
    @Override
    public boolean needsLogin() {
        return false;
    }
}
