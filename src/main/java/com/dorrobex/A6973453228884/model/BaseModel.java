/*
 * Empty Serializable base type with no fields or behaviour of its own.
 */
package com.dorrobex.A6973453228884.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
