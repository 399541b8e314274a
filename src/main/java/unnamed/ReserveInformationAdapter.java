/*
 * Lists reservation entries with a name, avatar, date, weekday and month label. Views are recycled
 * through getView, which inflates only when needed and then binds the row. A month header appears
 * wherever an entry starts a new month relative to the entry before it. A click opens
 * PersonFinanceSecretTopControlActivity and passes it a fragment index and the serialized entity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;
import cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuPersonal.entity.ReserveInformationEntity;
import cn.com.dalrelix.chimoap.sdk.intector.ViewHolder;
import cn.com.dalrelix.chimoap.sdk.widget.imageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预约信息adapter
 *
 */
public class ReserveInformationAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to the first entry.
	 */
	public static String[] WEEK_DAYS = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
	List<ReserveInformationEntity> reservations;
	private LayoutInflater inflater;
	private final Context context;
	public ReserveInformationAdapter(Context context,
			List<ReserveInformationEntity> reservations) {
		this.context=context;
		this.reservations = reservations;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return reservations.size();
	}

	@Override
	public Object getItem(int position) {
		return reservations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createItemView(position, parent);
		}
		
		// Binding runs for new and recycled views alike, so each recycled row is refilled for its
		// new position.
		bindItemView(position, convertView);
		
		return convertView;
	}

	public View createItemView(int position, ViewGroup parent) {
		return inflater.inflate(R.layout.chat_reserve_info, parent, false);
	}
	
	public void bindItemView(int position, View view) {
		TextView time = ViewHolder.get(view, R.id.reserve_time_month);
		TextView date = ViewHolder.get(view, R.id.reserve_info_date);
		TextView week = ViewHolder.get(view, R.id.reserve_info_week);
		
		RelativeLayout monthHeader = ViewHolder.get(view, R.id.rl_month_header);
		View lineView = ViewHolder.get(view, R.id.tv_month_import);
		TextView name = ViewHolder.get(view, R.id.reserve_info_name);
		CircleImageView userPic = ViewHolder.get(view, R.id.reserve_info_usericon);
		ReserveInformationEntity entity = (ReserveInformationEntity) getItem(position);
		
		if (entity != null) {
			DownloadKeys.setText(name, entity.userName);
			if (entity.createdDate != null) {
				week.setText(getWeekdayName(entity.createdDate));
				// "MM-dd" zero-pads both parts; the fifth day of the third month shows as "03-05".
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
				date.setText(sdf.format(entity.createdDate));
				if (true) {
					Calendar cDate = Calendar.getInstance();
					cDate.setTime(entity.createdDate);
					// Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
					int nMonth = cDate.get(Calendar.MONTH) + 1;
					int nYear = cDate.get(Calendar.YEAR);

					// Compared against the current time in the default time zone.
					Calendar cDate1 = Calendar.getInstance();
					int nMonth1 = cDate1.get(Calendar.MONTH) + 1;
					int nYear1 = cDate1.get(Calendar.YEAR);

					// The current month shows the fixed label. Another month in the same year
					// shows a zero-padded month, so month 3 becomes "03月". Another year shows
					// "yyyy-MM" followed by the same suffix.
					if (nMonth == nMonth1 && nYear == nYear1) {
						time.setText("本月");
					} else {
						if (nYear == nYear1) {
							if (nMonth < 10) {
								time.setText("0" + nMonth + "月");
							} else {
								time.setText(nMonth + "月");
							}
						} else {
							SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
							time.setText(sdf1.format(entity.createdDate) + "月");
						}
					}		
				}
			}

			// The avatar loads for every entry, with a default placeholder.
			ImageLoader.display(entity.userPic, userPic, R.drawable.ui2_pic_chat_talk_block_default);
			updateMonthHeader(position, monthHeader, lineView);
		}
	}

	/**
	 * @desc 更新按月份分隔头部
	 */
	private void updateMonthHeader(int position, RelativeLayout monthHeader,
			View lineView) {

		// The header shows for the first item and wherever year or month differs from the previous
		// item, or either has no createdDate. Grouping therefore only joins adjacent items.
		if (position > 0 && ((ReserveInformationEntity) getItem(position)).createdDate != null
				&& ((ReserveInformationEntity) getItem(position - 1)).createdDate != null) {
			// Both dates are non-null here, so the Calendar reads are safe.
			Calendar currentCalendar = Calendar.getInstance();
			currentCalendar.setTime(((ReserveInformationEntity) getItem(position)).createdDate);
			int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
			int currentYear = currentCalendar.get(Calendar.YEAR);

			Calendar lastCalendar = Calendar.getInstance();
			lastCalendar.setTime(((ReserveInformationEntity) getItem(position - 1)).createdDate);
			int lastMonth = lastCalendar.get(Calendar.MONTH) + 1;
			int lastYear = lastCalendar.get(Calendar.YEAR);

			
			// Within the same month the header is hidden and the thin line is shown instead; at a
			// boundary the two are swapped.
			if (currentMonth == lastMonth && currentYear == lastYear) {
				monthHeader.setVisibility(View.GONE);
				lineView.setVisibility(View.VISIBLE);
			} else {
				monthHeader.setVisibility(View.VISIBLE);
				lineView.setVisibility(View.GONE);
			}
		} else {
			// This branch covers the first item and items where either date is missing.
			lineView.setVisibility(View.GONE);
			monthHeader.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Example: a Wednesday gives DAY_OF_WEEK 4, index 3 and "周三". A value outside 1 to 7 returns
	 * null.
	 */
	public static String getWeekdayName(Date datetime) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(datetime);
		int iWeekDay = cal.get(Calendar.DAY_OF_WEEK);

		if (iWeekDay < 1 || iWeekDay > 7) {
			return null;
		}

		return WEEK_DAYS[iWeekDay - 1];
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (reservations == null|| position > reservations.size()) return;
		// The entity is read by id, which equals the position because getItemId returns the
		// position.
		if (id == -1) return;
		ReserveInformationEntity entity=reservations.get((int)id);
		Intent intent = new Intent(context, PersonFinanceSecretTopControlActivity.class);
		// The opened activity receives the fragment index under this key and the entity in the
		// bundle under the operation key.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 113);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ReservationClientViewFragment_OPeration", entity);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

}
