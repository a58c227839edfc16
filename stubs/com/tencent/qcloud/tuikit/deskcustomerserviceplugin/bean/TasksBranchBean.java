// Stand-in for the desk customer-service plugin's TasksBranchBean, written for this app: a question with the options
// the user can pick, as {"head": "...", "optionType": n, "itemList": [{"content": "..."}]}.
package com.tencent.qcloud.tuikit.deskcustomerserviceplugin.bean;

import java.util.ArrayList;
import java.util.List;

public class TasksBranchBean {
    private String head;
    private int optionType;
    private List<Item> itemList = new ArrayList<>();

    public String getHead() {
        return head;
    }

    public int getOptionType() {
        return optionType;
    }

    /** Never null. */
    public List<Item> getItemList() {
        return itemList == null ? new ArrayList<>() : itemList;
    }

    public static class Item {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
