/*
 * Pairs two public strings, strprocat and strpro, which the constructor sets and which can be read
 * directly or through the getters and setters.
 */
package com.melratix.sanmedley.modelclass;

public class Productmapclass {
    public String strprocat;
    public String strpro;
    public Productmapclass(String strprocat, String strpro) {
        this.strprocat = strprocat;
        this.strpro = strpro;
    }

    public String getStrprocat() {
        return strprocat;
    }

    public void setStrprocat(String strprocat) {
        this.strprocat = strprocat;
    }

    public String getStrpro() {
        return strpro;
    }

    public void setStrpro(String strpro) {
        this.strpro = strpro;
    }
}
