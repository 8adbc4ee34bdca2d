/*
 * Runtime-retained annotation for fields that carries one required int id, which can be read back
 * through reflection.
 */
package tv.huan.huanlove.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)  
@Retention(RetentionPolicy.RUNTIME)  
public  @interface MyAnotas  
{  
    public int id();  
}
