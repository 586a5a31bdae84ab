package unnamed;

import android.widget.TextView;

/**
 * The views of one suggestion row, kept in the row's tag.
 */
final class ViewHolder {
	TextView textView;
}
