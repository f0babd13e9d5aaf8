package com.jalrelor.people.been;

import com.jalrelor.people.customdialog.dedicated.WorkerSelectDialog;

/**
 * One row of the worker/craftsman choice in the publish forms: its id ("0" worker, "1" craftsman,
 * or a species id) and the name shown.
 */
public class WorkerSelectBean implements WorkerSelectDialog.WorkerSelectable {

    private String id;
    private String name;

    public WorkerSelectBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getWorkerSelectName() {
        return name;
    }
}
