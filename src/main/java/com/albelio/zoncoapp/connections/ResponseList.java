/*
 * Wraps the list of ModelClass returned by myapi.all. getgList and setgList read and replace the
 * single glist field.
 */
package com.albelio.zoncoapp.connections;

import com.albelio.zoncoapp.models.ModelClass;

import java.util.List;

public class ResponseList {

    List<ModelClass> glist;

    public ResponseList(List<ModelClass> gList) {
        this.glist = gList;
    }

    public List<ModelClass> getgList() {
        return glist;
    }

    public void setgList(List<ModelClass> gList) {
        this.glist = gList;
    }

}
