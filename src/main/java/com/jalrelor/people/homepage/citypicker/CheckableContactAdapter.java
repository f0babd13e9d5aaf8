/*
 * Binds UserEntity items into an indexed list. Content rows show the nick, with a check drawable
 * on the right when the entry is selected. Title rows show the index string. The showIndexBar flag
 * hides or shows the divider line in both row types. The check drawable is loaded only when a
 * title holder is created, so a selected row can show its check only after at least one title
 * holder exists.
 */
package com.jalrelor.people.homepage.citypicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.machine.bean.UserEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CheckableContactAdapter extends IndexableAdapter<UserEntity> {

    private LayoutInflater inflater;
    private Drawable checkDrawable;
    /**
     * Defaults to true. Only the two-argument constructor can turn the lines off.
     */
    private boolean showIndexBar = true;

    public CheckableContactAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public CheckableContactAdapter(Context context, boolean showIndexBar) {
        inflater = LayoutInflater.from(context);
        this.showIndexBar = showIndexBar;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;

        String nick = entity.getNick();

        contactViewHolder.nameText.setText(nick);
        contactViewHolder.line.setVisibility(showIndexBar ? View.VISIBLE : View.GONE);

        if (entity.isSelected()) {
            // setCompoundDrawables draws the drawable at the bounds already set on it, which
            // onCreateTitleViewHolder sets.
            contactViewHolder.nameText.setCompoundDrawables(null, null, checkDrawable, null);
        } else {
            // Holders are recycled, so the check must be cleared explicitly. Otherwise a view
            // reused from a selected row would keep showing it.
            contactViewHolder.nameText.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String index) {
        IndexTitleViewHolder indexTitleViewHolder = (IndexTitleViewHolder) holder;
        indexTitleViewHolder.titleText.setText(index);
        indexTitleViewHolder.indexLine.setVisibility(showIndexBar ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View contactView = inflater.inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(contactView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View indexTitleView = inflater.inflate(R.layout.item_index_contact, parent, false);

        // Every new title holder reloads the drawable and replaces the field. Rows bound
        // afterwards share the latest instance.
        checkDrawable = inflater.getContext().getResources().getDrawable(R.drawable.ic_baseline_check_24);
        // Bounds are set to the intrinsic size because setCompoundDrawables does not compute them
        // itself.
        checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight());
        return new IndexTitleViewHolder(indexTitleView);
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        View line;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // The name view id comes from com.privedex.friendsmodule.R, not this module's R.
            nameText = itemView.findViewById(com.privedex.friendsmodule.R.id.tv_name);
            line = itemView.findViewById(R.id.line);
        }
    }

    private class IndexTitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView indexLine;

        public IndexTitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_index);
            // The title row's line is looked up as an ImageView, while the content row treats its
            // line as a plain View.
            indexLine = itemView.findViewById(R.id.line);
        }
    }
}
