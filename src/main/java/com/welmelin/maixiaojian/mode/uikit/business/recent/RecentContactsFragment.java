/*
 * Shows the IM service's recent conversations in a RecyclerView. It loads them synchronously when
 * the view is created, then merges each batch of changes the service reports. One list backs the
 * adapter. Every change replaces a contact's old entry by id, re-sorts newest first, toggles the
 * empty label and posts the total unread count on the EventBus. The observer is registered in
 * onCreateView and removed in onDestroyView, so updates arrive only while the view exists.
 */
package com.welmelin.maixiaojian.mode.uikit.business.recent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.event.ShowUnreadNum;
import com.welmelin.maixiaojian.mode.uikit.api.NimUIKit;
import com.welmelin.maixiaojian.mode.uikit.common.ui.drop.DropFake;
import com.welmelin.maixiaojian.mode.uikit.common.util.sys.TimeUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Recent conversations, newest first, kept up to date from the IM service. */
public class RecentContactsFragment extends Fragment {
    /**
     * Shared by the observer and the adapter. The adapter reads positions straight from it, so any
     * change must be followed by refresh.
     */
    private final List<RecentContact> items = new ArrayList<>();
    private final RecentAdapter adapter = new RecentAdapter();
    private TextView emptyView;

    private final Observer<List<RecentContact>> observer = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            // Removing by id before adding keeps one entry per contact. For example, a new message
            // in a listed chat replaces that chat's row instead of adding a second one.
            for (RecentContact contact : changed) {
                remove(contact.getContactId());
                items.add(contact);
            }
            // One refresh per batch, so sorting and the unread post happen once however many
            // contacts changed.
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nim_recent_contacts, container, false);
        emptyView = (TextView) view.findViewById(R.id.nim_recent_empty);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.nim_recent_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Cleared first because a recreated view reuses this fragment's list, and old entries
        // would otherwise be added twice.
        items.clear();
        // Blocks the calling thread until the service answers. A null result leaves the list
        // empty.
        List<RecentContact> loaded = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (loaded != null) {
            items.addAll(loaded);
        }
        refresh();
        // Registered after the initial load, so the first refresh already works on the full list.
        // The true argument means register.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, true);
        return view;
    }

    @Override
    public void onDestroyView() {
        // false unregisters, and it must be passed the same observer instance that was registered,
        // which is why the observer is a field.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, false);
        super.onDestroyView();
    }

    private void remove(String contactId) {
        for (Iterator<RecentContact> it = items.iterator(); it.hasNext(); ) {
            // Every match is removed, not just the first.
            if (it.next().getContactId().equals(contactId)) {
                it.remove();
            }
        }
    }

    private void refresh() {
        // Sorts descending by getTime, e.g. times 300, 100, 200 become 300, 200, 100.
        Collections.sort(items, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        int unread = 0;
        for (RecentContact contact : items) {
            unread += contact.getUnreadCount();
        }
        // The first argument is true only when the sum is above 0, e.g. unread counts 2 and 3 post
        // 5. It is posted on every refresh, so listeners also hear when the count drops to 0.
        EventBus.getDefault().post(new ShowUnreadNum(unread > 0, false, unread));
    }

    private class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView content;
            final TextView time;
            final DropFake unread;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.nim_recent_name);
                content = (TextView) itemView.findViewById(R.id.nim_recent_content);
                time = (TextView) itemView.findViewById(R.id.nim_recent_time);
                unread = (DropFake) itemView.findViewById(R.id.nim_recent_unread);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_recent_contact_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            RecentContact contact = items.get(position);
            holder.name.setText(contact.getContactId());
            holder.content.setText(contact.getContent());
            holder.time.setText(TimeUtil.getTimeShowString(contact.getTime()));
            int count = contact.getUnreadCount();
            // The badge hides when there are no unread messages.
            holder.unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            // Counts above 99 show as 99+ to fit the badge.
            holder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
            // Captures this row's contact, and is set again on each bind so a recycled holder
            // passes the right id.
            holder.itemView.setOnClickListener(v -> NimUIKit.startP2PSession(v.getContext(), contact.getContactId()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
