// Stand-in for bga-badgeview-api (cn.bingoogolapple.badgeview.annotation): names the view classes
// that get badge support (the real library generates badge subclasses from it).
package cn.bingoogolapple.badgeview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface BGABadge {
    Class[] value();
}
