package com.TORMEZO.controller;

import com.TORMEZO.web_service.model.GetDashboardResponseBean;
import com.TORMEZO.web_service.model.GetRemitterDetailsResponseBean;

import java.util.ArrayList;

/** State the screens share while the app runs. */
public class AppController {
    /** The reseller this build serves: a setting. */
    public static String resellerMsrNo = System.getProperty("tormezo.resellerMsrNo", "1");
    public static String loginId = "";
    public static String loginPassword = "";
    /** Wallet balance from the last GetBalance. */
    public static String balance = "";
    /** The remitter the money-transfer screens work for, set by RemitterDetails. */
    public static GetRemitterDetailsResponseBean.DataBean remitterBean;
    public static ArrayList<GetDashboardResponseBean.DataBean.OperatorArrayBean> operatorList = new ArrayList<>();
    public static ArrayList<GetDashboardResponseBean.DataBean.CircleArrayBean> circleList = new ArrayList<>();
}
