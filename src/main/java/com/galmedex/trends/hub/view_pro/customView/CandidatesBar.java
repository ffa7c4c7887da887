package com.galmedex.trends.hub.view_pro.customView;

import android.content.Context;
import android.widget.LinearLayout;

import com.galmedex.trends.hub.services_pro.ProMethodService;

/** The bar of the service's candidates view; the words themselves show in the prediction list. */
public class CandidatesBar extends LinearLayout {
  private ProMethodService service;

  public CandidatesBar(Context context) {
    super(context);
  }

  public void setService(ProMethodService service) {
    this.service = service;
  }

  /** Redraws the bar after the service committed a candidate. */
  public void refresh() {
    invalidate();
  }
}
