/*
 * An empty fragment that adds no layout, state or behavior to its Fragment base.
 */
package com.melratix.sanmedley.Fragment_Activity.Primary_Secondary;

import androidx.fragment.app.Fragment;

public class Fragment_Secondary extends Fragment {

}
