/*
 * Registration reply, read only as its status and message.
 */
package com.TORMEZO.web_service.model;

public class GetBeneficiryReg_ResponeBean extends BaseResponseBean {
}
