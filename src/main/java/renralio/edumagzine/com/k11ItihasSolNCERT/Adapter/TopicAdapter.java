/*
 * Inflates topic_list_row for each row and writes the entry's title into its title view. The list
 * is kept by reference, so later changes to it show only after the adapter is notified.
 */
package renralio.edumagzine.com.k11ItihasSolNCERT.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import renralio.edumagzine.com.k11ItihasSolNCERT.R;

/**
 * Shows the title of each entry, in list order.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.MyViewHolder> {

    private final List<TopicHolder> topicList;

    public TopicAdapter(List<TopicHolder> topicList) {
        this.topicList = topicList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.title.setText(topicList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        MyViewHolder(View view) {
            super(view);
            // The lookup runs once per holder, so binding only sets text.
            title = view.findViewById(R.id.title);
        }
    }
}
