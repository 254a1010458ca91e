/*
 * Expandable-list adapter for the fast-link screen that reads group titles and per-group child
 * lists from FastlinkActivity. It builds a new view on every request, because convertView is never
 * reused. Group 0 shows an inflated header table, group 5 a flipping promotion banner built from
 * JSON kept in default preferences, and every other group a plain title row. Each child is a list
 * of FastlinkInfo entries, laid out in rows of grey labels, bracketed hyperlink buttons and plain
 * link buttons, each with its own click and long-press listener. getGroupView also writes each
 * group's expanded state into the activity's array.
 */
package unnamed;

import com.cyralio.icode.R;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cyralio.icode.activities.FastlinkActivity;
import com.cyralio.icode.model.FastlinkInfo;
import com.cyralio.icode.model.ObtainPromotionResultInfo;
import com.cyralio.icode.model.PromotionContentInfo;

import java.util.List;

public class FastlinkExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Supplies the group data, the shared touch listener and showLinkMenu, and serves as the
	 * Context for inflation and for the promotion views.
	 */
	final FastlinkActivity activity;
	/**
	 * Context for the row containers, labels and hyperlink buttons built in buildLinkLayout; the
	 * button click listeners also read it directly to open URLs.
	 */
	Activity context;

	public FastlinkExpandableAdapter(FastlinkActivity fastlinkActivity, Activity context) {
		this.activity = fastlinkActivity;
		this.context = context;
	}

    /**
     * Builds a ViewFlipper in which each page holds up to two promotion entries. Entries sorted by
     * weight [a,b,c,d,e] give the pages (a,b), (c,d) and (e), and on the last page the right
     * button stays invisible. A null contents array returns an empty flipper whose flip interval
     * is already set.
     */
    public View buildPromotionFlipper() {
        final ViewFlipper promotionFlipper = new ViewFlipper(activity);
        promotionFlipper.setInAnimation(activity, R.anim.push_down_in);
        promotionFlipper.setOutAnimation(activity, R.anim.push_down_out);
        promotionFlipper.setPersistentDrawingCache(-1);
        // When no Promotion preference is stored, the promotion_null string resource is used
        // instead and parsed as JSON in the same way.
        String promotionText = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("Promotion", activity.getString(R.string.promotion_null));
        ObtainPromotionResultInfo promotionResult = ((ObtainPromotionResultInfo)BarcodeHelper
                        .fromJsonString(promotionText, ObtainPromotionResultInfo.class));
        PromotionContentInfo[] contents = promotionResult.getPromotioncontentInfo();
        // The refresh interval is cast to int and used as the number of milliseconds between
        // flips.
        promotionFlipper.setFlipInterval((int) promotionResult.getRefreshinterval());
        if (contents == null) return promotionFlipper;
        BarcodeHelper.sortByWeight(contents);
        int contentCount = contents.length;
        for (int c = 0; c < contentCount; c++) {
            LinearLayout promotionLayout = (LinearLayout) LayoutInflater.from(activity)
                    .inflate(R.layout.promotion_layout, null);
            promotionLayout.setBackgroundResource(R.drawable.layout_boder);
            promotionLayout.setPadding(0, 10, 0, 10);
            String linkLeft = contents[c].getPromotionurl();
            Button promotionButton1 = (Button)promotionLayout.findViewById(R.id.promotion_button1);
            Button promotionButton2 = (Button)promotionLayout.findViewById(R.id.promotion_button2);
            // The right button starts hidden and is shown only when this page has a second entry.
            promotionButton2.setVisibility(View.INVISIBLE);
            promotionButton1.setText(contents[c].getPromotiontext());
            // Both click listeners open the URL only if it looks like a URL, so a malformed
            // promotion link makes a tap do nothing.
            promotionButton1.setOnClickListener(new FastlinkUrlClickListener(this, linkLeft));
            if (c + 1 < contentCount) {
                promotionButton2.setVisibility(View.VISIBLE);
                String linkRight = contents[c + 1].getPromotionurl();
                promotionButton2.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.promotion_item), null, null,
                        null);
                promotionButton2.setCompoundDrawablePadding(5);
                promotionButton2.setText(contents[c + 1].getPromotiontext());
                promotionButton2.setOnClickListener(new FastlinkOpenListener(this, linkRight));
                // Skips the entry just placed on the right, so the loop's own increment moves to
                // the next unpaired entry.
                c++;
            }
            promotionFlipper.addView(promotionLayout);
        }
        // Requires at least three entries, which means at least two pages; a single page never
        // flips.
        if (contentCount > 2)
            promotionFlipper.startFlipping();
        return promotionFlipper;
    }

    /**
     * Inflates a new group row and sets its title text.
     */
    public View createTitleView(String title, int groupPosition) {
        View groupView = LayoutInflater.from(activity).inflate(R.layout.exp_group_item, null);
        TextView titleText = (TextView) groupView.findViewById(R.id.group_item);
        titleText.setText(title);
        return groupView;
    }

    /**
     * Lays out one child's links as horizontal rows inside a vertical container. A row starts when
     * linkCount is a multiple of the per-row limit, and also for every type 1 or type 2 entry.
     * With a limit of 5, a type 2 label followed by six plain links gives a row holding only the
     * label, then a row of five links, then a row holding the sixth. An empty list returns an
     * empty container.
     */
    public View buildLinkLayout(List<FastlinkInfo> linkList, int groupPosition) {
        LinearLayout linkLayout = new LinearLayout(context);
        LinearLayout rowLayout = null;
        linkLayout.setBackgroundResource(R.drawable.layout_boder);
        linkLayout.setOrientation(LinearLayout.VERTICAL);
        int linkCount = 0;
        for (int i = 0; i < linkList.size(); i++) {
            FastlinkInfo linkData = linkList.get(i);
            int linkType = linkData.getId();
            String linkName = linkData.getName();
            String linkUrl = linkData.getUrl();
            // Groups 3 and 4 store 3, others 5. getLinksPerRow below is then the modulus that
            // decides row breaks.
            if (groupPosition == 3
                    || groupPosition == 4)
                FastlinkActivity.setLinksPerRow(activity, 3);
            else
                FastlinkActivity.setLinksPerRow(activity, 5);
            // linkCount starts at 0, so the first entry always opens a row and rowLayout is not
            // null when a cell is added.
            if (linkCount % FastlinkActivity.getLinksPerRow(activity) == 0
                    || linkType == 2
                    || linkType == 1) {
                rowLayout = new LinearLayout(context);
                rowLayout.setBackgroundResource(R.drawable.layout_boder);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                linkLayout.addView(rowLayout);
            }
            // Adding a text cell
            if (linkType == 2) {
                TextView linkTextView = new TextView(context);
                linkTextView.setBackgroundResource(R.drawable.layout_boder);
                linkTextView.setId(i);
                linkTextView.setTextColor(Color.GRAY);
                linkTextView.setText(linkName);
                linkTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                rowLayout.addView(linkTextView);
                // Resetting to 0 makes the next entry start a new row, so a label always sits
                // alone in its row.
                linkCount = 0;
            }
            // Adding a hyperlink text cell
            else if (linkType == 1) {
                Button hyperLinkButton = new Button(context);
                hyperLinkButton.setBackgroundResource(R.drawable.navigation_item);
                hyperLinkButton.setId(i);
                hyperLinkButton.setTextColor(-16568741);
                hyperLinkButton.setText("[" + linkName + "]");
                hyperLinkButton.setGravity(Gravity.LEFT);
                hyperLinkButton.setOnTouchListener(activity.touchListener);
                hyperLinkButton.setOnClickListener(new FastlinkLinkClickListener(this, hyperLinkButton, linkUrl));
                hyperLinkButton.setOnLongClickListener(new FastlinkLinkLongPressListener(this, linkType, linkName, linkUrl));
                rowLayout.addView(hyperLinkButton);
                // Setting 1 lets the following plain links join this row, with the hyperlink
                // counted as its first cell. For example, a hyperlink followed by four plain links
                // fills a row of five.
                linkCount = 1;
            }
            else {
                // Plain link buttons use activity as their Context rather than context.
                Button linkButton = new Button(activity);
                linkButton.setBackgroundResource(R.drawable.navigation_item);
                linkButton.setId(i);
                linkButton.setTextColor(-16568741);
                linkButton.setText(linkName);
                linkButton.setGravity(Gravity.LEFT);
                linkButton.setOnTouchListener(activity.touchListener);
                linkButton.setOnClickListener(new FastlinkButtonClickListener(this, linkButton, linkUrl));
                linkButton.setOnLongClickListener(new FastlinkLongPressListener(this, linkType, linkName, linkUrl));
                rowLayout.addView(linkButton);
                linkCount++;
            }
        }
        return linkLayout;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
    	// Each group's entry is a list of children, and each child is itself the FastlinkInfo list
    	// that getChildView lays out.
    	return ((List<?>) FastlinkActivity.getGroupChildren(activity).get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The layout is rebuilt on every call from the child's FastlinkInfo list, together with
        // the group position that sets the per-row limit.
        return buildLinkLayout((List<FastlinkInfo>) ((List<?>) FastlinkActivity.getGroupChildren(activity).get(groupPosition)).get(childPosition), groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If the children list, or this group's entry in it, is null, the NullPointerException is
        // caught and zero children are reported.
        try {
            return ((List<?>) FastlinkActivity.getGroupChildren(activity).get(groupPosition)).size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return FastlinkActivity.getGroupTitles(activity).get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null titles list reports zero groups instead of throwing.
        try {
            return FastlinkActivity.getGroupTitles(activity).size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String itemName = ((String) FastlinkActivity.getGroupTitles(activity).get(groupPosition));
        View groupView;
        // The expanded-state array must have at least as many entries as there are groups; the
        // value is refreshed each time this group's view is requested.
        FastlinkActivity.getExpandedGroups(activity)[groupPosition] = isExpanded;
        // Group 0 re-inflates the header layout on every call, stores it as the activity's root
        // view, wires the header table's touch and click listeners, and triggers a refresh before
        // returning that view. Group 5 returns a newly built promotion flipper instead of its
        // title.
        if (groupPosition == 0) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            FastlinkActivity.setRootView(activity, inflater.inflate(R.layout.inflatable, null));
            TableLayout headerTable = (TableLayout) FastlinkActivity.getRootView(activity)
                    .findViewById(R.id.header_table);
            headerTable.setOnTouchListener(activity.touchListener);
            headerTable.setOnClickListener(new HeaderClickListener(this));
            FastlinkActivity.triggerRefresh(activity);
            groupView = FastlinkActivity.getRootView(activity);
        }
        else if (groupPosition == 5)
            groupView = buildPromotionFlipper();
        else
            groupView = createTitleView(itemName, groupPosition);
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
