/*
 * Feeds a grid of day cells built from dateModel entries, showing each Gregorian day number with
 * its Hijri day beneath it. getView converts the day through DateConverter and inflates one of two
 * layouts depending on a device flag held by GlobalClass. It then picks a circle background from
 * the entry's status, the selected index and its event index. setSelectedIndex and
 * resetSelectedIndex change only the stored index, so the grid has to be redrawn for a new
 * selection to show.
 */
package fragment.calendar.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.LorneTro.helper.DateConverter;
import com.LorneTro.islamiccalendar.GlobalClass;
import com.LorneTro.islamiccalendar.R;
import com.LorneTro.model.dateModel;

import java.util.List;

@SuppressWarnings({"null", "deprecation"})
public class CalendarAdapter extends BaseAdapter {

    private final Context _context;
    private final List<dateModel> list;
    // A value of -1 means no cell is chosen; while it holds, the current day and the first of the
    // month are circled instead.
    int selected = -1;
    DateConverter dateConverter;

    public CalendarAdapter(Context context, List<dateModel> list) {
        _context = context;
        this.list = list;
        dateConverter = new DateConverter(_context);
    }

    public void setSelectedIndex(int ind) {
        selected = ind;
    }

    public void resetSelectedIndex() {
        selected = -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    private class ViewHolder {
        LinearLayout dataCell;
        TextView georgianDate, hijriDate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        String hijriDay;
        // Only days with status current or within get a Hijri day; other cells keep an empty
        // string, so their date and year are never parsed here.
        if (list.get(position).status.equals("current") || list.get(position).status.equals("within"))
            hijriDay = String.valueOf(dateConverter.gregorianToHijri(Integer.parseInt(list.get(position).date), list.get(position).monthNo, Integer.parseInt(list.get(position).year), true).get("DAY"));
        else
            hijriDay = "";

        ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated only when there is none to recycle; the holder stored as its tag
        // spares reused views repeated findViewById calls.
        if (rowView == null) {
            if (((GlobalClass) _context.getApplicationContext()).deviceS3)
                rowView = inflater.inflate(R.layout.calendar_item_s3, null);
            else
                rowView = inflater.inflate(R.layout.calendar_item, null);
            holder = new ViewHolder();
            holder.georgianDate = (TextView) rowView.findViewById(R.id.tv_georgian_date);
            holder.hijriDate = (TextView) rowView.findViewById(R.id.tv_hijri_date);
            holder.dataCell = (LinearLayout) rowView.findViewById(R.id.data_cell);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();

        }

        // Recycled cells may still carry a circle from an earlier day, so the background is
        // cleared before the checks below set it again.
        holder.dataCell.setBackgroundResource(0);

        // Cells with status notWithin stay in the grid but show no text.
        if (list.get(position).status.equals("notWithin")) {
            holder.georgianDate.setVisibility(View.GONE);
            holder.hijriDate.setVisibility(View.GONE);
        } else {
            holder.hijriDate.setVisibility(View.VISIBLE);
            holder.georgianDate.setVisibility(View.VISIBLE);
            holder.georgianDate.setText(list.get(position).date);
            holder.hijriDate.setText(hijriDay);


            holder.georgianDate.setTextColor(Color.BLACK);

            // The background checks run in order and each later match overwrites the earlier one,
            // so an event circle wins over a selection: a selected day with eventIndex 2 shows
            // img_today_circle.
            if (list.get(position).status.equals("current")
                    && selected == -1)
                holder.dataCell
                        .setBackgroundResource(R.drawable.img_selected_circle);
            // The date is trimmed before parsing here, so a day string such as " 1" still counts
            // as the first of the month.
            if (Integer.parseInt(list.get(position).date.trim()) == 1 && selected == -1) {
                holder.dataCell
                        .setBackgroundResource(R.drawable.img_selected_circle);
            }
            if (position == selected) {
                holder.dataCell
                        .setBackgroundResource(R.drawable.img_selected_circle);
            }
            if (list.get(position).eventIndex != -1) {
                holder.dataCell
                        .setBackgroundResource(R.drawable.img_today_circle);
            }
        }

        return rowView;
    }
}
