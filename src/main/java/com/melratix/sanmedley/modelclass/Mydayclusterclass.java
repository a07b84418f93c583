/*
 * Pairs an id string with a name string, and with no accessors only code in this package can read
 * them.
 */
package com.melratix.sanmedley.modelclass;

public class Mydayclusterclass {

    public Mydayclusterclass(String myplancluster_id, String myplancluster_name) {
        this.myplancluster_id = myplancluster_id;
        this.myplancluster_name = myplancluster_name;
    }

    String myplancluster_id;
    String myplancluster_name;


}
