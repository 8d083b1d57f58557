package com.quanevio.QuaneVio.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevio.QuaneVio.Models.IFSCCodeBankListModel;
import com.quanevio.QuaneVio.R;

import java.util.ArrayList;

/**
 * Rows of bank names for the IFSC picker.
 */
public class IFSCBankListAdapter extends RecyclerView.Adapter<IFSCBankListAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<IFSCCodeBankListModel> bankList;

    public IFSCBankListAdapter(Context context, ArrayList<IFSCCodeBankListModel> bankList) {
        this.context = context;
        this.bankList = bankList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bank_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text_view_bank_name.setText(bankList.get(position).getBank_name());
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    /**
     * Shows a copy of the given banks. The list the adapter was built with is left as it is,
     * since the caller filters it again on the next edit.
     */
    public void setFilter(ArrayList<IFSCCodeBankListModel> newList) {
        bankList = new ArrayList<>(newList);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text_view_bank_name;

        ViewHolder(View itemView) {
            super(itemView);
            text_view_bank_name = itemView.findViewById(R.id.text_view_bank_name);
        }
    }
}
