/*
 * Request lifecycle states. The wrapper factories here use only LOADING, SUCCESS and ERROR.
 */
package com.braraNia.phase1.model;

public enum Status {
  LOADING,
  SUCCESS,
  ERROR,
  COMPLETED
}
