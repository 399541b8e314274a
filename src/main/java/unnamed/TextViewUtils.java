package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuPersonal.R;

/**
 * Null-safe text setting, and the text rows of the home page's sections.
 */
public class TextViewUtils {

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    /**
     * Adds a row to a section's rows: the title, a line under it and a value on the right.
     */
    public static View addRow(ViewGroup rows, CharSequence title, CharSequence desc, CharSequence value) {
        View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.item_home_section_row, rows, false);
        setText((TextView) row.findViewById(R.id.tvRowTitle), title);
        setText((TextView) row.findViewById(R.id.tvRowDesc), desc);
        setText((TextView) row.findViewById(R.id.tvRowValue), value);
        rows.addView(row);
        return row;
    }
}
