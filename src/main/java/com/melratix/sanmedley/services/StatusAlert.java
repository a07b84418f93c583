package com.melratix.sanmedley.services;

import com.melratix.sanmedley.Activity_Class.Fcm_Notification_Block;

/**
 * Notice screen that the permission screen opens for a representative whose stored status
 * (SFStat) is "3". It is the status notice of Fcm_Notification_Block: the message follows the
 * stored status, back is ignored and logout is the only way on.
 */
public class StatusAlert extends Fcm_Notification_Block {
}
