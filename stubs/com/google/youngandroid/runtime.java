// Stand-in for the app builder's runtime module (host code, not rebuilt here): what generated
// screens call to set properties, call primitives and reach the current form.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;

import gnu.expr.ModuleBody;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import kawa.standard.Scheme;

public class runtime extends ModuleBody
{
  /** Nothing here is the builder's live-testing REPL. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

  /** The current form. */
  public static Object $Stthis$Mnform$St;

  /** (open-another-screen name): the current form opens the screen of that name. */
  public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
    @Override
    public Object applyN(Object[] args)
    {
      ((Form) $Stthis$Mnform$St).openAnotherScreen(args[0].toString());
      return null;
    }
  };

  public static void initRuntime()
  {
    setThisForm();
  }

  /** The current form is the active one. */
  public static void setThisForm()
  {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  /** Calls the property's setter on the component bound to that name in the current form. */
  public static Object setAndCoerceProperty$Ex(Object componentName, Object property, Object value, Object type) throws Throwable
  {
    Object component = ((Form) $Stthis$Mnform$St).lookupInFormEnvironment((Symbol) componentName);
    return Invoke.call(component, property.toString(), new Object[] { coerce(value, type) });
  }

  /** The value as the type that the symbol names: text, number or boolean. */
  private static Object coerce(Object value, Object type)
  {
    switch (type.toString()) {
    case "text":
      return value.toString();
    case "number":
      return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
    case "boolean":
      return Boolean.valueOf(value.toString());
    default:
      return value;
    }
  }

  public static Object sanitizeComponentData(Object data)
  {
    // Returns data unchanged here. App Inventor's runtime turns Java lists and arrays into YAIL
    // lists.
    return data;
  }

  /** Applies the primitive to the arguments, each coerced to its type. */
  public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) throws Throwable
  {
    Object[] values = LList.toArray(args);
    Object[] valueTypes = LList.toArray(types);
    for (int i = 0; i < values.length; i++) {
      // A text that is no number throws NumberFormatException here. App Inventor's runtime instead
      // raises its own type error naming the primitive.
      values[i] = coerce(values[i], valueTypes[i]);
    }
    return ((Procedure) primitive).applyN(values);
  }

  /** Makes a component in its container on the current form, binds it and sets its properties. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName, Object initThunk) throws Throwable
  {
    Form form = (Form) $Stthis$Mnform$St;
    Object component = Invoke.make.apply2(type, form.lookupInFormEnvironment((Symbol) containerName));
    SlotSet.set$Mnfield$Ex.apply3(form, componentName, component);
    form.addToFormEnvironment((Symbol) componentName, component);
    Scheme.applyToArgs.apply1(initThunk);
    return component;
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value)
  {
    ((Form) $Stthis$Mnform$St).addToFormEnvironment(name, value);
  }
}
