/*
 * Declares no fields or methods of its own, so it carries only what BaseResponse declares.
 */
package com.braraNia.backend.model;

public class SuccessFailureResponse extends BaseResponse {
}
