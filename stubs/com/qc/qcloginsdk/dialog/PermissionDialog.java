// Replacement for the qc aggregation SDK (outside code): the permission dialog, which the
// splash only names.
package com.qc.qcloginsdk.dialog;

public class PermissionDialog {
}
