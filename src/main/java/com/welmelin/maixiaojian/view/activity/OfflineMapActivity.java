/*
 * Runs the offline map screen on top of the map SDK's OfflineMapManager. init creates the manager
 * with this activity as its download and loaded listener, and shows a blocking progress dialog.
 * Once the manager calls onVerifyComplete, the all-city and downloaded lists are inflated, wrapped
 * in a two-page ViewPager, and the dialog is dismissed. Download, update-check and remove
 * callbacks never touch the lists directly; they post codes to the handler, which refreshes the
 * visible page (page 1 all cities, page 0 downloaded) or shows a toast or update dialog. The tab
 * labels and the page change listener keep the tab highlight in step with the current page.
 */
package com.welmelin.maixiaojian.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.offlinemap.OfflineDownloadedAdapter;
import com.welmelin.maixiaojian.mode.offlinemap.OfflineListAdapter;
import com.welmelin.maixiaojian.mode.offlinemap.OfflinePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener,
    View.OnClickListener, ViewPager.OnPageChangeListener, OfflineMapManager.OfflineLoadedListener {

  /**
   * Message codes for the handler; UPDATE_LIST has to stay 0 because the DISMISS_INIT_DIALOG case
   * posts a literal 0 to trigger a list refresh.
   */
  private static final int UPDATE_LIST = 0;
  private static final int SHOW_DELETE_MSG = 1;
  private static final int DISMISS_INIT_DIALOG = 2;
  private static final int SHOW_INIT_DIALOG = 3;

  private static final int SHOW_UPDATE_MSG = 4;

  private LinearLayout mDownLoadedListLayout;
  private TextView mDownloadedText;
  private TextView mAllListText;

  ViewPager mContentViewPage;

  private PagerAdapter mPageAdapter;

  private ExpandableListView mAllOfflineMapList;
  MaterialDialog initDialog;

  OfflineMapManager amapManager = null;

  /**
   * Groups for the all-city list; after initProvinceListAndCityMap the first three entries are the
   * built overview, municipality and Hong Kong/Macao groups, followed by the manager's multi-city
   * provinces.
   */
  private List<OfflineMapProvince> provinceList = new ArrayList<OfflineMapProvince>();

  OfflineListAdapter adapter;

  OfflineDownloadedAdapter mDownloadedAdapter;



  /**
   * The handler is created on the thread that builds the activity, so SDK callbacks that post here
   * get their list refreshes, toasts and dialogs run on the UI thread.
   */
  Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case UPDATE_LIST:
          // Page 1 holds the all-city list and page 0 the downloaded list, so only the adapter of
          // the visible page is refreshed.
          if (mContentViewPage.getCurrentItem() == 1) {
            ((OfflineListAdapter) adapter).notifyDataSetChanged();
          } else {
            mDownloadedAdapter.notifyDataChange();
          }
          break;
        case SHOW_DELETE_MSG:
          OfflineMapActivity.this.showShortToast(OfflineMapActivity.this.getString(R.string.delete_success));
          break;
        case DISMISS_INIT_DIALOG:
          initDialog.dismiss();
          // After the init dialog is dismissed, a list refresh is queued with code 0, which is
          // UPDATE_LIST.
          handler.sendEmptyMessage(0);
          break;
        case SHOW_INIT_DIALOG:
          if (initDialog != null) {
            initDialog.show();
          }
          break;

        case SHOW_UPDATE_MSG:
          updateCity(msg);
          break;
        default:
          break;
      }
    }

    // msg.obj is "<city> : <hasNew>" as built in onCheckUpdate
    private void updateCity(Message msg) {
      String jsonCityInfo = (String) msg.obj;
      // For "Beijing : true", split gives "Beijing " and " true", which are trimmed to the city
      // name and the boolean true.
      String[] infos = jsonCityInfo.split(":");
      final String cityName = infos[0].trim();
      boolean needUpdate = Boolean.parseBoolean(infos[1].trim());
      if (needUpdate) {
        // Confirming starts a new download of that city through the manager; if the request cannot
        // be queued the exception is only printed.
        new MaterialDialog.Builder(OfflineMapActivity.this).content("已有新版本,立刻更新").positiveText("确定").
            onPositive((dialog, which) -> {
              try {
                amapManager.downloadByCityName(cityName);
              } catch (AMapException e) {
                e.printStackTrace();
              }
            }).
            negativeText("再想想").
            show();
      } else {
        OfflineMapActivity.this.showShortToast(OfflineMapActivity.this.getString(R.string.nonewver));
      }
    }
  };

  private void init() {

    mAllListText = (TextView) findViewById(R.id.city_list_text);
    mDownloadedText = (TextView) findViewById(R.id.downloaded_manager_text);
    setToolBarTitle("离线地图");
    mAllListText.setOnClickListener(this);
    mDownloadedText.setOnClickListener(this);
    mContentViewPage = (ViewPager) findViewById(R.id.content_viewpage);
    // The lists cannot be built here; they wait for the manager's onVerifyComplete, which reaches
    // this activity through the loaded listener set on the next line.
    amapManager = new OfflineMapManager(this, this);
    amapManager.setOnOfflineLoadedListener(this);
    initDialog();
  }

  private void initViewPager() {

    // The pager adapter needs both page views already inflated by initAllCityList and
    // initDownloadedList, which onVerifyComplete runs first; page 0, the downloaded list, is shown
    // at start.
    mPageAdapter = new OfflinePagerAdapter(mContentViewPage, mAllOfflineMapList, mDownLoadedListLayout);
    mContentViewPage.setAdapter(mPageAdapter);
    mContentViewPage.setCurrentItem(0);
    mContentViewPage.setOnPageChangeListener(this);
  }


  public void initAllCityList() {
    // The list is taken out of a layout inflated with no parent; the pager adapter is what places
    // it on screen.
    mAllOfflineMapList = (ExpandableListView) LayoutInflater.from(OfflineMapActivity.this).inflate(R.layout.offline_province_listview, null).
        findViewById(R.id.province_download_list);
    initProvinceListAndCityMap();

    adapter = new OfflineListAdapter(provinceList, amapManager, OfflineMapActivity.this);
    mAllOfflineMapList.setAdapter(adapter);
    mAllOfflineMapList.setOnGroupCollapseListener(adapter);
    mAllOfflineMapList.setOnGroupExpandListener(adapter);
    // A null group indicator hides the default expand arrow on each province row.
    mAllOfflineMapList.setGroupIndicator(null);
  }

  /**
   * Regroups the manager's provinces. Any province with exactly one city is merged into one of
   * three built groups held at indices 0 to 2, which are reserved with nulls up front and filled
   * after the loop. For example, [A with 12 cities, a one-city entry whose name contains "香港", B
   * with 1 city] becomes [overview group (empty), municipality group with B's city, Hong
   * Kong/Macao group with that city, A].
   */
  private void initProvinceListAndCityMap() {
    List<OfflineMapProvince> handProvinceList = amapManager.getOfflineMapProvinceList();
    provinceList.add(null);
    provinceList.add(null);
    provinceList.add(null);
    ArrayList<OfflineMapCity> municipality = new ArrayList<OfflineMapCity>();
    ArrayList<OfflineMapCity> hkmacao = new ArrayList<OfflineMapCity>();
    ArrayList<OfflineMapCity> quanguo = new ArrayList<OfflineMapCity>();
    OfflineMapProvince offlineMapProvince;
    String name;
    for (int i = 0; i < handProvinceList.size(); i++) {
      offlineMapProvince = handProvinceList.get(i);
      // Multi-city provinces are appended unchanged, in manager order, after the three reserved
      // slots.
      if (offlineMapProvince.getCityList().size() != 1) {
        provinceList.add(offlineMapProvince);
      } else {
        name = offlineMapProvince.getProvinceName();
        // One-city entries are sorted by substring of the name; anything that matches none of the
        // three tests is counted as a municipality.
        if (name.contains("香港")) {
          hkmacao.addAll(offlineMapProvince.getCityList());
        } else if (name.contains("澳门")) {
          hkmacao.addAll(offlineMapProvince.getCityList());
        } else if (name.contains("全国概要图")) {
          quanguo.addAll(offlineMapProvince.getCityList());
        } else {
          municipality.addAll(offlineMapProvince.getCityList());
        }
      }
    }

    OfflineMapProvince mQuanGuo = new OfflineMapProvince();
    mQuanGuo.setProvinceName("全国概要图");
    mQuanGuo.setCityList(quanguo);
    // Filling the reserved slots with set keeps the three groups first, however many provinces
    // were appended after them.
    provinceList.set(0, mQuanGuo);

    OfflineMapProvince municipalityProvince = new OfflineMapProvince();
    municipalityProvince.setProvinceName("直辖市");
    municipalityProvince.setCityList(municipality);
    provinceList.set(1, municipalityProvince);

    OfflineMapProvince mhkmacaoProvince = new OfflineMapProvince();
    mhkmacaoProvince.setProvinceName("港澳");
    mhkmacaoProvince.setCityList(hkmacao);
    provinceList.set(2, mhkmacaoProvince);
  }


  public void initDownloadedList() {
    mDownLoadedListLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.offline_downloaded_list, null);
    ListView mDownloadedList = (ListView) mDownLoadedListLayout.findViewById(R.id.downloaded_map_list);
    // The empty view is shown in place of the list while the adapter has no items.
    mDownloadedList.setEmptyView((LinearLayout) mDownLoadedListLayout.findViewById(R.id.download_map_list_empty));


    mDownloadedAdapter = new OfflineDownloadedAdapter(this, this.amapManager);
    mDownloadedList.setAdapter(mDownloadedAdapter);
  }

  /**
   * Each helper from here down checks for a null manager, so it does nothing before init has
   * created one.
   */
  private void stopAll() {
    if (amapManager != null) {
      amapManager.stop();
    }
  }

  /**
   * Resumes each city in the downloading list whose state is PAUSE by queueing it again by name; a
   * city that throws is printed and the loop moves on to the next.
   */
  private void startAllInPause() {
    if (amapManager == null) {
      return;
    }
    List<OfflineMapCity> downloadingOfflineMapCityList = amapManager.getDownloadingCityList();
    for (OfflineMapCity mapCity : downloadingOfflineMapCityList) {

      if (mapCity.getState() == OfflineMapStatus.PAUSE) {
        try {
          amapManager.downloadByCityName(mapCity.getCity());
        } catch (AMapException e) {

          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Removes each paused city in the downloading list from the manager; cities in any other state
   * are left alone.
   */
  private void cancelAll() {
    if (amapManager == null) {
      return;
    }
    List<OfflineMapCity> downloadingOfflineMapCityList = amapManager.getDownloadingCityList();
    for (OfflineMapCity mapCity : downloadingOfflineMapCityList) {
      if (mapCity.getState() == OfflineMapStatus.PAUSE) {
        amapManager.remove(mapCity.getCity());
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    cancelToast();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (amapManager != null) {
      amapManager.destroy();
    }
    if (initDialog != null) {
      initDialog.dismiss();
      initDialog.cancel();
    }
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    init();
  }

  @Override
  protected void setListener() {
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.offline_map_layout;
  }

  /**
   * Logs the name and state of every city in the downloading list, then of every city in the
   * downloaded list; unlike the helpers above it assumes the manager exists.
   */
  private void logList() {
    List<OfflineMapCity> downloadingOfflineMapCityList = amapManager.getDownloadingCityList();
    for (OfflineMapCity mapCity : downloadingOfflineMapCityList) {
      Logger.i("amap-city-view_loading: ", mapCity.getCity() + "," + mapCity.getState());
    }
    List<OfflineMapCity> downloadOfflineMapCityList = amapManager.getDownloadOfflineMapCityList();
    for (OfflineMapCity mapCity : downloadOfflineMapCityList) {
      Logger.i("amap-city-loaded: ", mapCity.getCity() + "," + mapCity.getState());
    }

  }

  /**
   * Logs the status; every status except the network failure, including SUCCESS and STOP, reaches
   * the single list refresh at the end.
   */
  @Override
  public void onDownload(int status, int completeCode, String downName) {
    switch (status) {
      case OfflineMapStatus.SUCCESS:
        break;
      case OfflineMapStatus.LOADING:
        Log.d("amap-download", "download: " + completeCode + "%," + downName);
        break;
      case OfflineMapStatus.UNZIP:
        Log.d("amap-unzip", "unzip: " + completeCode + "%," + downName);
        break;
      case OfflineMapStatus.WAITING:
        Log.d("amap-waiting", "WAITING: " + completeCode + "%," + downName);
        break;
      case OfflineMapStatus.PAUSE:
        Log.d("amap-pause", "pause: " + completeCode + "%," + downName);
        break;
      case OfflineMapStatus.STOP:
        break;
      case OfflineMapStatus.ERROR:
        Log.e("amap-download", "download:  ERROR " + downName);
        break;
      case OfflineMapStatus.EXCEPTION_AMAP:
        Log.e("amap-download", "download:  EXCEPTION_AMAP " + downName);
        break;
      case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
        Log.e("amap-download", "download:  EXCEPTION_NETWORK_LOADING " + downName);
        Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        // On a network failure downloads are paused and a refresh is queued, then the method
        // returns early so the refresh at the end is not sent a second time.
        amapManager.pause();
        handler.sendEmptyMessage(UPDATE_LIST);

        return;
      case OfflineMapStatus.EXCEPTION_SDCARD:
        Log.e("amap-download", "download:  EXCEPTION_SDCARD " + downName);
        break;
      default:
        break;
    }
    handler.sendEmptyMessage(UPDATE_LIST);
  }

  @Override
  public void onCheckUpdate(boolean hasNew, String name) {
    Log.i("amap-demo", "onCheckUpdate " + name + " : " + hasNew);
    Message message = new Message();
    message.what = SHOW_UPDATE_MSG;
    // The string is built on the calling thread and handed to the handler, so the update dialog is
    // shown on the UI thread.
    message.obj = name + " : " + hasNew;
    handler.sendMessage(message);
  }

  @Override
  public void onRemove(boolean success, String name, String describe) {
    Log.i("amap-demo", "onRemove " + name + " : " + success + " , " + describe);
    // The refresh is queued before the delete toast, so the list updates first; the toast is
    // posted whatever the success value is.
    handler.sendEmptyMessage(UPDATE_LIST);
    Message message = new Message();
    message.what = SHOW_DELETE_MSG;
    message.obj = "onRemove " + name + " : " + success + " , " + describe;
    handler.sendMessage(message);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.city_list_text:
        // The padding is read before setBackgroundResource, which can replace a view's padding
        // with that of the new drawable. It is then applied to both labels so they keep equal
        // padding.
        int city_padding_left = mAllListText.getPaddingLeft();
        int city_padding_top = mAllListText.getPaddingTop();
        mContentViewPage.setCurrentItem(1);
        mAllListText.setTextColor(Color.WHITE);
        mAllListText.setBackgroundResource(R.drawable.offlinearrow_tab2_pressed);
        mDownloadedText.setTextColor(Color.BLACK);
        mDownloadedText.setBackgroundResource(R.drawable.offlinearrow_tab1_normal);
        mDownloadedText.setPadding(city_padding_left, city_padding_top, city_padding_left, city_padding_top);
        mAllListText.setPadding(city_padding_left, city_padding_top, city_padding_left, city_padding_top);
        // The downloaded adapter only exists after onVerifyComplete, so a tap before then skips
        // the refresh.
        if (mDownloadedAdapter != null) {
          mDownloadedAdapter.notifyDataChange();
        }
        break;
      case R.id.downloaded_manager_text:
        int downloaded_padding_left = mDownloadedText.getPaddingLeft();
        int downloaded_padding_top = mDownloadedText.getPaddingTop();
        mContentViewPage.setCurrentItem(0);
        mAllListText.setTextColor(Color.BLACK);
        mDownloadedText.setTextColor(Color.WHITE);
        mAllListText.setBackgroundResource(R.drawable.offlinearrow_tab2_normal);
        mDownloadedText.setBackgroundResource(R.drawable.offlinearrow_tab1_pressed);
        mDownloadedText.setPadding(downloaded_padding_left, downloaded_padding_top, downloaded_padding_left, downloaded_padding_top);
        mAllListText.setPadding(downloaded_padding_left, downloaded_padding_top, downloaded_padding_left, downloaded_padding_top);
        if (mDownloadedAdapter != null) {
          mDownloadedAdapter.notifyDataChange();
        }
        break;
      case R.id.back_iv:
        finish();
        break;
    }
  }

  @Override
  public void onPageScrolled(int arg0, float arg1, int arg2) {

  }

  /**
   * Applies the same tab styling as onClick for swipes; setCurrentItem from a label tap also ends
   * up here when the page changes. It then queues a refresh of the newly shown list.
   */
  @Override
  public void onPageSelected(int arg0) {
    int padding_left = mDownloadedText.getPaddingLeft();
    int padding_top = mDownloadedText.getPaddingTop();
    switch (arg0) {
      case 0:
        mAllListText.setBackgroundResource(R.drawable.offlinearrow_tab2_normal);
        mDownloadedText.setBackgroundResource(R.drawable.offlinearrow_tab1_pressed);
        mDownloadedText.setTextColor(Color.WHITE);
        mAllListText.setTextColor(Color.BLACK);
        break;
      case 1:
        mAllListText.setBackgroundResource(R.drawable.offlinearrow_tab2_pressed);
        mDownloadedText.setBackgroundResource(R.drawable.offlinearrow_tab1_normal);
        mAllListText.setTextColor(Color.WHITE);
        mDownloadedText.setTextColor(Color.BLACK);
        break;
    }
    handler.sendEmptyMessage(UPDATE_LIST);
    mDownloadedText.setPadding(padding_left, padding_top, padding_left, padding_top);
    mAllListText.setPadding(padding_left, padding_top, padding_left, padding_top);
  }

  @Override
  public void onPageScrollStateChanged(int arg0) {

  }

  /**
   * Order matters: both page views must exist before initViewPager hands them to the pager
   * adapter, and the dialog stays up until all three steps are done.
   */
  @Override
  public void onVerifyComplete() {
    initAllCityList();
    initDownloadedList();
    initViewPager();
    dismissDialog();
  }

  private void initDialog() {
    // show() is part of the builder chain, so the indeterminate progress dialog is visible from
    // init until dismissDialog or onDestroy.
    initDialog = new MaterialDialog.Builder(this).title("请稍后").content("正在获取离线城市列表").progress(true, 0).show();
  }

  private void dismissDialog() {
    if (initDialog != null) {
      initDialog.dismiss();
    }
  }


}
