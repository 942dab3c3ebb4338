/*
 * Routes calls from Kawa procedure objects back to the Map form that owns them. Each ModuleMethod
 * built in Map's constructor carries a selector number, and every switch here is keyed on that
 * number. The matchN methods check the argument count and types, store the arguments in the
 * CallContext and return 0 on success. The applyN methods then call either an instance method on
 * owner or one of Map's static property bodies. Selectors without a case fall through to
 * ModuleBody's defaults, so the case lists must match the selectors assigned in Map's constructor.
 */
package valvadex.ai_iazcarate.Icebreaking_Game_rain_mode;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Map$frame extends ModuleBody
{
  /**
   * The form whose instance methods most selectors call, including $define, the helpers and the
   * event handlers; the static property thunks do not use it. Map's constructor assigns it
   * immediately after creating this frame and before building any ModuleMethod, so it is set
   * before any call can arrive.
   */
  Map owner;

  /**
   * Accepts calls with no arguments. These are the null-value thunk (18), $define (19), the
   * property thunks and Button1$Click (42). The gaps in the numbering are selectors that need
   * arguments, such as the Touched handlers, which match2 handles.
   */
  @Override
  public int match0(ModuleMethod paramModuleMethod, CallContext paramCallContext)
  {
    switch (paramModuleMethod.selector)
    {
    // A zero-argument call has nothing to validate, so each case only records the procedure; pc
    // holds the number of arguments stored, here none.
    case 18: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 19: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 20: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 21: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 22: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 23: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 24: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 25: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 26: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 28: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 29: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 31: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 32: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 34: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 35: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 37: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 38: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 40: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 41: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    case 42: 
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 0;
      return 0;
    }
    // Unlisted selectors defer to ModuleBody's default matching.
    return super.match0(paramModuleMethod, paramCallContext);
  }

  /**
   * Accepts one-argument calls. Selectors 2, 5, 7 and 14 check the argument's type first (Bundle,
   * Symbol, Symbol and Throwable), so a mismatch is caught while matching. The other cases accept
   * any object and leave interpretation to the called method.
   */
  @Override
  public int match1(ModuleMethod paramModuleMethod, Object paramObject, CallContext paramCallContext)
  {
    switch (paramModuleMethod.selector)
    {
    case 1: 
      paramCallContext.value1 = paramObject;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 1;
      return 0;
    case 2: 
      if (paramObject instanceof Bundle)
      {
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      }
      // A nonzero result reports the mismatch on the first argument; the context is left untouched
      // because the check comes before any store.
      return -786431;
    case 3: 
      paramCallContext.value1 = paramObject;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 1;
      return 0;
    // Selector 5 appears again in match2 because lookup-in-form-environment takes an optional
    // default value, so one procedure serves both arities.
    case 5: 
      if (paramObject instanceof Symbol)
      {
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      }
      return -786431;
    case 7: 
      if (paramObject instanceof Symbol)
      {
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      }
      return -786431;
    case 12: 
      paramCallContext.value1 = paramObject;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 1;
      return 0;
    case 13: 
      paramCallContext.value1 = paramObject;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 1;
      return 0;
    case 14: 
      if (paramObject instanceof Throwable)
      {
        paramCallContext.value1 = paramObject;
        paramCallContext.proc = paramModuleMethod;
        paramCallContext.pc = 1;
        return 0;
      }
      return -786431;
    }
    return super.match1(paramModuleMethod, paramObject, paramCallContext);
  }

  /**
   * Accepts two-argument calls: the environment and list helpers (4, 5, 8, 9, 11, 17) and the five
   * Touched handlers (27, 30, 33, 36, 39), which receive a touch's x and y.
   */
  @Override
  public int match2(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, CallContext paramCallContext)
  {
    switch (paramModuleMethod.selector)
    {
    // Only the helpers keyed by a symbol (4, 5, 8) type-check their first argument; the second is
    // an arbitrary value to bind or a default.
    case 4: 
      if (!(paramObject1 instanceof Symbol)) {
        return -786431;
      }
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 5: 
      if (!(paramObject1 instanceof Symbol)) {
        return -786431;
      }
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 8: 
      if (!(paramObject1 instanceof Symbol)) {
        return -786431;
      }
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    // Selectors 9, 11, 17 and the Touched handlers accept any objects, because the called methods
    // take Object parameters.
    case 9: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 11: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 17: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 27: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 30: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 33: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 36: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    case 39: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 2;
      return 0;
    }
    return super.match2(paramModuleMethod, paramObject1, paramObject2, paramCallContext);
  }

  /**
   * Accepts four-argument calls. Selector 10 (add-to-components) accepts anything. Selector 15
   * (dispatchEvent) checks all four types, and 16 (dispatchGenericEvent) checks only the first
   * two.
   */
  @Override
  public int match4(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, CallContext paramCallContext)
  {
    switch (paramModuleMethod.selector)
    {
    case 10: 
      paramCallContext.value1 = paramObject1;
      paramCallContext.value2 = paramObject2;
      paramCallContext.value3 = paramObject3;
      paramCallContext.value4 = paramObject4;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 4;
      return 0;
    case 15: 
      if (!(paramObject1 instanceof Component)) {
        return -786431;
      }
      paramCallContext.value1 = paramObject1;
      // Each position has its own negative code: -786431 for the first argument through -786428
      // for the fourth. The caller can therefore tell which argument failed, although earlier
      // values have already been stored in the context by then.
      if (!(paramObject2 instanceof String)) {
        return -786430;
      }
      paramCallContext.value2 = paramObject2;
      if (!(paramObject3 instanceof String)) {
        return -786429;
      }
      paramCallContext.value3 = paramObject3;
      if (!(paramObject4 instanceof Object[])) {
        return -786428;
      }
      paramCallContext.value4 = paramObject4;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 4;
      return 0;
    // The third argument is read as a truth value in apply4, so any object is allowed. The fourth
    // is not checked here; apply4's cast reports it instead.
    case 16: 
      if (!(paramObject1 instanceof Component)) {
        return -786431;
      }
      paramCallContext.value1 = paramObject1;
      if (!(paramObject2 instanceof String)) {
        return -786430;
      }
      paramCallContext.value2 = paramObject2;
      paramCallContext.value3 = paramObject3;
      paramCallContext.value4 = paramObject4;
      paramCallContext.proc = paramModuleMethod;
      paramCallContext.pc = 4;
      return 0;
    }
    return super.match4(paramModuleMethod, paramObject1, paramObject2, paramObject3, paramObject4, paramCallContext);
  }

  /**
   * Executes a matched zero-argument call. The static property bodies return the result of their
   * last property set, and $define has no result, so it returns Values.empty.
   */
  @Override
  public Object apply0(ModuleMethod paramModuleMethod) throws Throwable
  {
    switch (paramModuleMethod.selector)
    {
    case 18: 
      return Map.nullValueBody();
    case 19: 
      // $define builds the whole screen from the lists that run() filled, so calling this selector
      // performs the full form setup.
      this.owner.$define();
      return Values.empty;
    case 20: 
      return Map.formPropertiesBody();
    case 21: 
      return Map.label1ReplBody();
    case 22: 
      return Map.label1Body();
    case 23: 
      return Map.canvas1ReplBody();
    case 24: 
      return Map.canvas1Body();
    case 25: 
      return Map.thinkingReplBody();
    case 26: 
      return Map.thinkingBody();
    case 28: 
      return Map.laboratoryReplBody();
    case 29: 
      return Map.laboratoryBody();
    case 31: 
      return Map.b02ReplBody();
    case 32: 
      return Map.b02Body();
    case 34: 
      return Map.b01ReplBody();
    case 35: 
      return Map.b01Body();
    case 37: 
      return Map.libraryReplBody();
    case 38: 
      return Map.libraryBody();
    case 40: 
      return Map.button1ReplBody();
    case 41: 
      return Map.button1Body();
    case 42: 
      // The Back button's click handler has no parameters, unlike the Touched handlers.
      return this.owner.Button1$Click();
    }
    return super.apply0(paramModuleMethod);
  }

  /**
   * Executes one-argument calls on owner. A ClassCastException in a cast becomes a WrongType that
   * names the procedure and the 1-based argument position, so errors are reported in terms of the
   * procedure rather than Java classes.
   */
  @Override
  public Object apply1(ModuleMethod paramModuleMethod, Object paramObject) throws Throwable
  {
    switch (paramModuleMethod.selector)
    {
    case 1: 
      return this.owner.getSimpleName(paramObject);
    case 2: 
      Bundle bundle;
      try
      {
        bundle = (Bundle) paramObject;
      }
      catch (ClassCastException e)
      {
        // Wrapping the cast failure keeps the original exception as the cause while attaching the
        // offending value.
        throw new WrongType(e, "onCreate", 1, paramObject);
      }
      this.owner.onCreate(bundle);
      // Void methods return Values.empty, the zero-value result, rather than null.
      return Values.empty;
    case 3: 
      this.owner.androidLogForm(paramObject);
      return Values.empty;
    case 5: 
      Symbol lookupSymbol;
      try
      {
        lookupSymbol = (Symbol) paramObject;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, paramObject);
      }
      return this.owner.lookupInFormEnvironment(lookupSymbol);
    case 7: 
      Symbol boundSymbol;
      try
      {
        boundSymbol = (Symbol) paramObject;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, paramObject);
      }
      // The Java boolean is mapped to the Boolean.TRUE or Boolean.FALSE constants, because code in
      // Map tests truth by identity against Boolean.FALSE.
      return this.owner.isBoundInFormEnvironment(boundSymbol) ? Boolean.TRUE : Boolean.FALSE;
    case 12: 
      this.owner.addToFormDoAfterCreation(paramObject);
      return Values.empty;
    case 13: 
      this.owner.sendError(paramObject);
      return Values.empty;
    case 14: 
      this.owner.processException(paramObject);
      return Values.empty;
    }
    return super.apply1(paramModuleMethod, paramObject);
  }

  /**
   * Executes two-argument calls: environment updates that return Values.empty, lookups that return
   * the bound value or the default, and the Touched handlers.
   */
  @Override
  public Object apply2(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2) throws Throwable
  {
    switch (paramModuleMethod.selector)
    {
    case 4: 
      Symbol addSymbol;
      try
      {
        addSymbol = (Symbol) paramObject1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, paramObject1);
      }
      this.owner.addToFormEnvironment(addSymbol, paramObject2);
      return Values.empty;
    case 5: 
      Symbol lookupSymbol;
      try
      {
        lookupSymbol = (Symbol) paramObject1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, paramObject1);
      }
      // The two-argument lookup returns the second argument whenever the symbol is unbound.
      return this.owner.lookupInFormEnvironment(lookupSymbol, paramObject2);
    case 8: 
      Symbol globalSymbol;
      try
      {
        globalSymbol = (Symbol) paramObject1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, paramObject1);
      }
      this.owner.addToGlobalVarEnvironment(globalSymbol, paramObject2);
      return Values.empty;
    case 9: 
      this.owner.addToEvents(paramObject1, paramObject2);
      return Values.empty;
    case 11: 
      this.owner.addToGlobalVars(paramObject1, paramObject2);
      return Values.empty;
    case 17: 
      return this.owner.lookupHandler(paramObject1, paramObject2);
    case 27: 
      // Each Touched handler receives the touch coordinates and returns whatever the
      // open-another-screen primitive returned.
      return this.owner.Thinking$Touched(paramObject1, paramObject2);
    case 30: 
      return this.owner.Laboratory$Touched(paramObject1, paramObject2);
    case 33: 
      return this.owner.B02$Touched(paramObject1, paramObject2);
    case 36: 
      return this.owner.B01$Touched(paramObject1, paramObject2);
    case 39: 
      return this.owner.Library$Touched(paramObject1, paramObject2);
    }
    return super.apply2(paramModuleMethod, paramObject1, paramObject2);
  }

  /**
   * Executes four-argument calls; add-to-components only prepends a list entry, while the dispatch
   * selectors cast every typed argument before calling the form.
   */
  @Override
  public Object apply4(ModuleMethod paramModuleMethod, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4) throws Throwable
  {
    switch (paramModuleMethod.selector)
    {
    case 10: 
      this.owner.addToComponents(paramObject1, paramObject2, paramObject3, paramObject4);
      return Values.empty;
    case 15: 
    {
      Component component;
      try
      {
        component = (Component) paramObject1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, paramObject1);
      }
      String componentName;
      try
      {
        componentName = (String) paramObject2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, paramObject2);
      }
      String eventName;
      try
      {
        eventName = (String) paramObject3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, paramObject3);
      }
      Object[] args;
      try
      {
        args = (Object[]) paramObject4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, paramObject4);
      }
      // True means the handler ran to completion; every failure path in Map.dispatchEvent yields
      // false.
      return this.owner.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    }
    case 16: 
    {
      Component component;
      try
      {
        component = (Component) paramObject1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 1, paramObject1);
      }
      String eventName;
      try
      {
        eventName = (String) paramObject2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 2, paramObject2);
      }
      // Only the Boolean.FALSE constant counts as false; any other value, null included, becomes
      // true, which matches Scheme truthiness.
      boolean notAlreadyHandled = paramObject3 != Boolean.FALSE;
      Object[] args;
      try
      {
        args = (Object[]) paramObject4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 4, paramObject4);
      }
      // Generic dispatch has no result, so the caller always receives Values.empty.
      this.owner.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
      return Values.empty;
    }
    }
    return super.apply4(paramModuleMethod, paramObject1, paramObject2, paramObject3, paramObject4);
  }
}
