/*
 * Shows credential kinds as rows with a name, a certificate sample and an ID card sample, and a
 * check mark driven by each item's select flag. A tap rewrites the flag of every item so that only
 * the tapped row is set, redraws the whole list, and then reports the choice to the listener. The
 * adapter keeps the caller's list object and its CredentialType items, so the changed flags are
 * visible through that same list afterwards.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;

import java.util.List;

/**
 * The kinds of credentials a doctor can upload, each with its two sample pictures. A tap selects
 * that row alone and hands its type (1-based position) and name to the listener.
 */
public class SocialCredentialTypeAdapter extends RecyclerView.Adapter<SocialCredentialTypeAdapter.ViewHolder> {

    /**
     * Called only after the selection has been updated and redrawn. type is the row position plus
     * one, so the first row gives 1; info is that row's name.
     */
    public interface onTypeSelectListener {
        void onTypeSelected(int type, String info);
    }

    /** One credential kind: its name, the sample of the certificate and of the ID card. */
    public static class CredentialType {
        private String name;
        private int certificatePic;
        private int idCardPic;
        /**
         * Rewritten for every item on each tap, so after any tap exactly one item in the list has
         * it set.
         */
        private boolean select;

        /**
         * The select argument sets whether the row starts marked, before any tap.
         */
        public CredentialType(String name, int certificatePic, int idCardPic, boolean select) {
            this.name = name;
            this.certificatePic = certificatePic;
            this.idCardPic = idCardPic;
            this.select = select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    private Context context;
    private List<CredentialType> types;
    private onTypeSelectListener listener;

    public SocialCredentialTypeAdapter(Context context, List<CredentialType> types, onTypeSelectListener listener) {
        this.context = context;
        this.types = types;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_credential_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CredentialType type = types.get(position);
        holder.txtName.setText(type.name);
        holder.imgCertificate.setImageResource(type.certificatePic);
        holder.imgIdCard.setImageResource(type.idCardPic);
        // INVISIBLE rather than GONE keeps the mark's space, so the rows don't shift when the
        // selection moves.
        holder.imgSelect.setVisibility(type.select ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, because the
                // holder may have been rebound or moved since.
                int pos = holder.getAdapterPosition();
                for (int i = 0; i < types.size(); i++) {
                    types.get(i).setSelect(i == pos);
                }
                // The whole list is redrawn because the row that was marked before can be
                // anywhere; redrawing only pos would leave its old mark showing.
                notifyDataSetChanged();
                // Runs after the redraw. For example, tapping the third row sends type 3 and that
                // row's name.
                listener.onTypeSelected(pos + 1, types.get(pos).name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView imgSelect;
        ImageView imgCertificate;
        ImageView imgIdCard;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            imgSelect = itemView.findViewById(R.id.img_select);
            imgCertificate = itemView.findViewById(R.id.img_certificate);
            imgIdCard = itemView.findViewById(R.id.img_id_card);
        }
    }
}
