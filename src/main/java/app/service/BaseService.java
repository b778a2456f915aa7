/*
 * Empty abstract Service base; subclasses must still implement onBind.
 */
package app.service;

import android.app.Service;

public abstract class BaseService extends Service {
}
