package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Multicheckclass_clust;

/**
 * Told when a cluster row of the multi-cluster check list is checked (add) or unchecked (remove).
 */
public interface OnCampaignClicklistener_cluster {
    void classCampaignItem_addClass(Multicheckclass_clust multicheckclass_clust);

    void classCampaignItem_removeClass(Multicheckclass_clust multicheckclass_clust);
}
