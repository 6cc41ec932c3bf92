/*
 * Delete-check reply, read only as its status and message fields.
 */
package com.TORMEZO.web_service.model;

public class GetBeneficryDeleteValidateResponseBean extends BaseResponseBean {
}
