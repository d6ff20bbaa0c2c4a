/*
 * Shows stored messages as rows and narrows them by a search text. It keeps a private snapshot of
 * the list it was given and rewrites that given list in place on each filter, so the caller sees
 * the narrowed list too. Rows bind the sender, text and date, and report clicks to the listener.
 */
package com.dalretro.whatsappmessagerecovery.messages.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretro.whatsappmessagerecovery.R;
import com.dalretro.whatsappmessagerecovery.messages.listener.OnMessageClickListener;
import com.dalretro.whatsappmessagerecovery.messages.model.DeletedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnMessageClickListener listener;
    private final List<DeletedMessage> messages;
    private final List<DeletedMessage> all;

    public MessageAdapter(OnMessageClickListener listener, List<DeletedMessage> messages) {
        this.listener = listener;
        this.messages = messages;
        // The snapshot is taken only once, so entries added to the caller's list afterwards are
        // dropped by the next filter.
        this.all = new ArrayList<>(messages);
    }

    public void filter(String text) {
        // Case is folded with Locale.ROOT on both sides, so "aNn" matches "Ann" and "Bob ANN"; an
        // empty query matches every message and restores the full list.
        String query = text.toLowerCase(Locale.ROOT);
        messages.clear();
        for (DeletedMessage message : all) {
            if (message.getSenderName().toLowerCase(Locale.ROOT).contains(query)
                    || message.getMessage().toLowerCase(Locale.ROOT).contains(query)) {
                messages.add(message);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass is used because ViewHolder is abstract; the row's views are
        // looked up on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeletedMessage message = messages.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.row_sender)).setText(message.getSenderName());
        ((TextView) row.findViewById(R.id.row_message)).setText(message.getMessage());
        ((TextView) row.findViewById(R.id.row_date)).setText(message.getDate());
        row.setOnClickListener(v -> listener.onMessageClick(message, v));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
