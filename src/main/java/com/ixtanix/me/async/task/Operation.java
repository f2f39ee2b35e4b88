/*
 * Three kinds of change a task may perform: create, update and delete.
 */
package com.ixtanix.me.async.task;

public enum Operation {
    CREATE, UPDATE, DELETE
}
