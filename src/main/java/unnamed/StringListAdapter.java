/*
 * Backs a list view with the public items list. Each row is inflated from a layout looked up by
 * resource name, and rows are recycled through a ViewHolder stored in the view's tag. The filter
 * it returns does not narrow items; it only notifies observers. Content therefore changes only
 * through the public list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.quadaria.sdk.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of strings.
 */
public final class StringListAdapter extends BaseAdapter implements Filterable {

	private Context context;
	public List<String> items;
	private StringListFilter filter;

	public StringListAdapter(Context context) {
		this.context = context;
		items = new ArrayList<String>();
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					Utils.getLayoutId(context, "sdk37wanwan_list_item"), null);
			holder.textView = convertView
					.findViewById(Utils.getId(context, "sdk37wanwan_text"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Assumes items is non-null: getCount returns 0 for a null list, so no rows are requested
		// in that case.
		holder.textView.setText(items.get(position));

		return convertView;
	}

	@Override
	public final Filter getFilter() {
		if (filter == null) {
			filter = new StringListFilter(this);
		}
		return filter;
	}

}
