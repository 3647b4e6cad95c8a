package com.torritra.social.been;

import java.io.Serializable;

/**
 * Element of the event and festival notification lists that NotificationInfoListIO caches with
 * writeToBinary, so it must be Serializable. Nothing reads its fields yet.
 */
public class EFNotificationIMessageInfo implements Serializable {

}
