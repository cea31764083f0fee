/*
 * Shows free-use counts in a RecyclerView by pairing two parallel lists by position: counts from
 * freeTimesList and texts from freeTimesDesc. The item count comes from freeTimesList alone.
 * freeTimesDesc must therefore hold at least as many entries, or onBindViewHolder throws
 * IndexOutOfBoundsException.
 */
package com.garlanix.secondcar.dealer.ui.adapter.pay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;

import java.util.List;

public class VipFreeTimesAdapter extends RecyclerView.Adapter<VipFreeTimesAdapter.VipPrivilegeViewHolder> {


  Context context;
  List<Integer> freeTimesList;
  List<String> freeTimesDesc;

  public VipFreeTimesAdapter(Context context, List<Integer> freeTimesList,
      List<String> freeTimesDesc) {
    super();
    this.context = context;
    this.freeTimesList = freeTimesList;
    this.freeTimesDesc = freeTimesDesc;
  }

  @Override
  public VipPrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The item is inflated with a null root, so layout_* attributes on the item layout's root are
    // not applied. The view gets default parameters from the RecyclerView's layout manager.
    VipPrivilegeViewHolder holder = new VipPrivilegeViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_vip_free_times, null, false));
    return holder;
  }

  @Override
  public void onBindViewHolder(VipPrivilegeViewHolder holder, int position) {
    holder.tvFreeDesc.setText(freeTimesDesc.get(position));
    // The Integer is turned into a String so that TextView shows the number and does not treat it
    // as a string resource id. String.valueOf takes the Object overload here, so a null entry
    // shows "null".
    holder.tvFreeTimes.setText("" + String.valueOf(freeTimesList.get(position)));
  }

  @Override
  public int getItemCount() {
    return freeTimesList.size();
  }

  /**
   * Looks up the count and description views once per created view.
   */
  class VipPrivilegeViewHolder extends RecyclerView.ViewHolder {

    TextView tvFreeTimes, tvFreeDesc;

    public VipPrivilegeViewHolder(View itemView) {
      super(itemView);
      tvFreeTimes = (TextView) itemView.findViewById(R.id.tvFreeTimes);
      tvFreeDesc = (TextView) itemView.findViewById(R.id.tvFreeDesc);
    }
  }

}
