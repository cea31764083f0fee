/*
 * Binds VipPrivilegeBean entries to RecyclerView rows, each with an image from the bean's URL
 * string, a title and a description. onCreateViewHolder inflates item_vip_privilege and the holder
 * caches its three views. onBindViewHolder fills them by position from privilegeList, whose size
 * is the item count.
 */
package com.garlanix.secondcar.dealer.ui.adapter.pay;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.secondcar.dealer.R;
import com.garlanix.secondcar.dealer.bean.pay.VipPrivilegeBean;

import java.util.List;

public class VipPrivilegeAdapter extends RecyclerView.Adapter<VipPrivilegeAdapter
    .VipPrivilegeViewHolder> {


  Context context;
  List<VipPrivilegeBean> privilegeList;

  public VipPrivilegeAdapter(Context context, List<VipPrivilegeBean> privilegeList) {
    super();
    this.context = context;
    this.privilegeList = privilegeList;
  }

  @Override
  public VipPrivilegeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    VipPrivilegeViewHolder holder = new VipPrivilegeViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_vip_privilege, parent, false));
    return holder;
  }

  @Override
  public void onBindViewHolder(VipPrivilegeViewHolder holder, int position) {
    // The image is only set for a non-null URL. A recycled holder bound to an entry without one
    // has its previous image cleared.
    if (privilegeList.get(position).getImg() != null)
      holder.ivPrivilege.setImageURI(Uri.parse(privilegeList.get(position).getImg()));
    else
      holder.ivPrivilege.setImageURI(null);
    // The title and description are set on every bind, so recycled holders always show the current
    // entry's texts.
    holder.tvPrivilegeName.setText(privilegeList.get(position).getTitle());
    holder.tvPrivilegeDiscount.setText(privilegeList.get(position).getDesc());
  }

  @Override
  public int getItemCount() {
    return privilegeList.size();
  }

  /**
   * Caches the image and the two text views so each bind skips findViewById.
   */
  class VipPrivilegeViewHolder extends RecyclerView.ViewHolder {

    ImageView ivPrivilege;
    TextView tvPrivilegeName;
    TextView tvPrivilegeDiscount;

    public VipPrivilegeViewHolder(View itemView) {
      super(itemView);
      ivPrivilege = (ImageView) itemView.findViewById(R.id.ivPrivilege);
      tvPrivilegeName = (TextView) itemView.findViewById(R.id.tvPrivilegeName);
      tvPrivilegeDiscount = (TextView) itemView.findViewById(R.id.tvPrivilegeDiscount);
    }
  }



}
