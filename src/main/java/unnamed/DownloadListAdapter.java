package unnamed;

import com.cyralio.icode.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Adapter over DownloadItem. The maps keep the views most recently bound to each item, and only
 * while those views still show it, so progress updates can reach them.
 */
public class DownloadListAdapter extends BaseAdapter {

	/** The context */
	Context context;

	/** List of items for the list */
	private List<DownloadItem> items;

	/** Useful maps */
	private Map<DownloadItem, TextView> textViews;
	private Map<DownloadItem, ProgressBar> progressBars;
	private Map<DownloadItem, ImageButton> imageButtons;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            context
	 * @param items
	 *            list of download items
	 */
	public DownloadListAdapter(Context context, List<DownloadItem> items) {
		this.context = context;
		this.items = items;
		// Hashtable throws on null keys or values, so items and the views found for them must be
		// non-null.
		textViews = new Hashtable<DownloadItem, TextView>();
		progressBars = new Hashtable<DownloadItem, ProgressBar>();
		imageButtons = new Hashtable<DownloadItem, ImageButton>();
	}

	/**
	 * Returns the mapping of download items to text views
	 * 
	 * @return Map<DownloadItem, TextView> map
	 */
	public Map<DownloadItem, TextView> getTextViews() {
		return textViews;
	}

	/**
	 * Returns the mapping of download items to progress bars
	 * 
	 * @return Map<DownloadItem, ProgressBar> map
	 */
	public Map<DownloadItem, ProgressBar> getProgressBars() {
		return progressBars;
	}

	/**
	 * Returns the mapping of download items to the status image button
	 * 
	 * @return Map<DownloadItem, ImageButton> map
	 */
	public Map<DownloadItem, ImageButton> getImageButtons() {
		return imageButtons;
	}

	/**
	 * Returns the number of items
	 * 
	 * @return int size
	 */
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns a download item object
	 * 
	 * @param position
	 *            position
	 * @return DownloadItem item
	 */
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Returns the position ID
	 * 
	 * @param position
	 *            position
	 * @return long item id
	 */
	public long getItemId(int position) {
		// The position serves as the ID, so IDs change when the list changes.
		return position;
	}

	/**
	 * Creates the view
	 * 
	 * @param position
	 *            position
	 * @param view
	 *            view
	 * @param parent
	 *            parent
	 */
	public View getView(int position, View view, ViewGroup parent) {
		// Inflate the view if it is null
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null parent, layout parameters on the XML root are ignored.
			view = inflater.inflate(R.layout.download_item, null);
		}

		// Get the appropriate download item
		DownloadItem item = items.get(position);

		// Set up the progress bar
		ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.download_item_progress_bar);
		progressBar.setIndeterminate(false);
		// The range is 0 to 100, so getProgress must return a percentage. For example, 40 fills
		// two fifths of the bar.
		progressBar.setMax(100);
		progressBar.setProgress(item.getProgress());

		// Set up the text view showing status and title
		TextView statusText = (TextView) view
				.findViewById(R.id.download_item_status_text);
		if (item.isDownloaded()) {
			String status = context.getResources().getString(
					R.string.download_status_downloaded);
			// The status resource takes the title as its format argument.
			statusText.setText(String.format(status, item.getTitle()));
		} else if (item.isInProgress()) {
			String status = context.getResources().getString(
					R.string.download_status_in_progress);
			statusText.setText(String.format(status, item.getTitle()));
		} else {
			// Otherwise just display the title
			statusText.setText(item.getTitle());
		}

		// Set up the TextView indicating the filename and size
		TextView sizeText = (TextView) view
				.findViewById(R.id.download_item_size_status_text);
		sizeText.setText(item.getFileInfo());

		// Set up the image button
		ImageButton imageButton = (ImageButton) view
				.findViewById(R.id.download_item_status_image_button);
		// Each bind sets a new listener, replacing the one the recycled view held for its earlier
		// item.
		imageButton.setOnClickListener(new DownloadClickListener(this, item,
				imageButton, statusText, progressBar));
		if (item.isDownloaded()) {
			imageButton.setEnabled(false);
		} else if (item.isInProgress()) {
			imageButton.setVisibility(View.INVISIBLE);
		} else {
			// A recycled row may still hold the hidden or disabled button of its earlier state.
			imageButton.setEnabled(true);
			imageButton.setVisibility(View.VISIBLE);
		}

		// A recycled row's views leave the item they showed before, so its updates no longer
		// reach this row.
		textViews.values().remove(statusText);
		progressBars.values().remove(progressBar);
		imageButtons.values().remove(imageButton);

		// Add the text view and list item to the map
		textViews.put(item, statusText);

		// Add the progress bar and list item to the map
		progressBars.put(item, progressBar);

		// Add the image button and list item to the map
		imageButtons.put(item, imageButton);

		return view;
	}

}
