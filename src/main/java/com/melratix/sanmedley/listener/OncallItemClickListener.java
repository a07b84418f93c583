package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Todaycallclass;

/**
 * Told which of today's calls was tapped.
 */
public interface OncallItemClickListener {
    void oncallItemClick(Todaycallclass todaycallclass);
}
