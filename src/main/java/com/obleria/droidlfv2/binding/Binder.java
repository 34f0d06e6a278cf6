/*
 * Reflection helpers that wire an Activity, Dialog or Fragment to its views and copy values
 * between annotated fields and model fields. findComponents fills View-typed fields with the view
 * whose id resource shares the field's name, and registerListeners attaches listeners to views
 * named by public methods such as saveBtn$onClick. bindToModel and bindToUI move each @Binding
 * field's value through a string, using converters picked by type from one static list. The list
 * is seeded in the static initializer and grows through addConverter.
 */
package com.obleria.droidlfv2.binding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obleria.droidlfv2.annotations.Binding;
import com.obleria.droidlfv2.annotations.Listener;
import com.obleria.droidlfv2.binding.converters.BooleanConverter;
import com.obleria.droidlfv2.binding.converters.CheckboxConverter;
import com.obleria.droidlfv2.binding.converters.Converter;
import com.obleria.droidlfv2.binding.converters.DataComboWidgetConverter;
import com.obleria.droidlfv2.binding.converters.DateConverter;
import com.obleria.droidlfv2.binding.converters.DateWidgetConverter;
import com.obleria.droidlfv2.binding.converters.DoubleConverter;
import com.obleria.droidlfv2.binding.converters.IntegerConverter;
import com.obleria.droidlfv2.binding.converters.RadioButtonConverter;
import com.obleria.droidlfv2.binding.converters.StringConverter;
import com.obleria.droidlfv2.binding.converters.TextViewConverter;
import com.obleria.droidlfv2.model.SimpleEntity;
import com.obleria.droidlfv2.widgets.DataComboWidget;
import com.obleria.droidlfv2.widgets.DateWidget;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Binder {
	public static final String TAG = "BindingUtils";

    
	/**
	 * Search order matters: findConverter returns the first entry whose type equals the requested
	 * class, and only then the first whose type is assignable from it.
	 */
	private static final List<Converter> converters = new ArrayList<Converter>();
	
	static{
		converters.add(new StringConverter(String.class));
		converters.add(new IntegerConverter(Integer.class));
		converters.add(new DoubleConverter(Double.class));
		converters.add(new DateConverter(Date.class));
		converters.add(new BooleanConverter(Boolean.class));
		
		// TextView is registered before its subclasses RadioButton and CheckBox. An EditText,
		// which has no exact entry, therefore falls to TextViewConverter in the assignable pass.
		converters.add(new TextViewConverter(TextView.class));
		converters.add(new DateWidgetConverter(DateWidget.class));
		converters.add(new DataComboWidgetConverter(DataComboWidget.class));
		converters.add(new RadioButtonConverter(RadioButton.class));
		converters.add(new CheckboxConverter(CheckBox.class));
	}

//**************************
	//Configuration Methods
/**************************/

	public static void addConverter(Converter converter){
		// Appends, so the new converter is checked after every earlier one in both passes. A
		// converter for a type already in the list is never chosen.
		converters.add(converter);
	}

//***************************
	//Bindings Search Methods
/***************************/
	public static void findComponents(Activity activity){
		findComponents(activity, activity);
	}
	
	public static void findComponents(AppCompatActivity activity){
		findComponents(activity, activity);
	}
	
	public static void findComponents(Dialog dialog){
		findComponents(dialog, dialog.getContext());
	}

	/**
	 * Scans only fields declared on the object's own class, not inherited ones. A field named
	 * saveBtn receives the view with id saveBtn. Fields with no matching id or view, or whose
	 * assignment throws, keep their value.
	 */
	private static void findComponents(Object object, Context context){
		Field[] fields = object.getClass().getDeclaredFields();
		for(int i=0; i<fields.length; i++){
			
			if(View.class.isAssignableFrom(fields[i].getType())){
				View v = findViewByIdString(object, fields[i].getName());
				if(v != null ){
					try{
						fields[i].setAccessible(true);
						fields[i].set(object, v);
					}catch(Exception e){
						
					}
				}
				
			}
		}
	}
	
	/**
	 * Variant for objects without their own window, such as a Fragment. Views are searched beneath
	 * the given parent, while the id is still resolved through the object's own context.
	 */
	public static void findComponents(Object object, View view){
		Field[] fields = object.getClass().getDeclaredFields();
		for(int i=0; i<fields.length; i++){
			
			if(View.class.isAssignableFrom(fields[i].getType())){
				View v = findViewByIdString(object, fields[i].getName(), view);
				if(v != null ){
					try{
						fields[i].setAccessible(true);
						fields[i].set(object, v);
					}catch(Exception e){
						
					}
				}
				
			}
		}
	}

	private static View findViewByIdString(Object object, String idAsString) {
		Context context = getContext(object);
		// getIdentifier returns 0 when the app package has no id resource of that name, and that
		// case is treated as no view.
		int identifier = context.getResources().getIdentifier(idAsString, "id", context.getPackageName());
		if(identifier == 0){
			return null;
		}else{
			return findView(object, identifier);
		}
	}
	
	private static View findViewByIdString(Object object, String idAsString, View parent) {
		Context context = getContext(object);
		int identifier = context.getResources().getIdentifier(idAsString, "id", context.getPackageName());
		if(identifier == 0){
			return null;
		}else{
			return parent.findViewById(identifier);
		}
	}

	/**
	 * Callers dereference the result, so the object must be an Activity, a Dialog or a Fragment
	 * that yields a context.
	 */
	private static Context getContext(Object object) {
		Context context = null;
		if(object instanceof Activity){
			context = (Context) object;
		}else if(object instanceof Dialog){
			context = ((Dialog) object).getContext();
		}else if(object instanceof Fragment){
			context = ((Fragment)object).getContext();
		}
		return context;
	}

//***************************
	//Listener Registration Methods
/***************************/
	
	
	public static void registerListeners(final Object object, View parent) {
		if(!(object instanceof Activity) && !(object instanceof Dialog) && !(object instanceof Fragment)){
			//only for Activities, Dialogs and Fragments
			return;
		}
		
		// getMethods returns only public methods, inherited ones included, so handler methods must
		// be public to be found.
		Method[] methods = object.getClass().getMethods();
		for(int i=0; i<methods.length; i++){
			final String methodName = methods[i].getName();
			String listenerPattern = "$on";
			// The name encodes id and event. In saveBtn$onClick the id is saveBtn, and the event
			// is onClick once the '$' is skipped.
			int listenerPatternIndex = methodName.indexOf(listenerPattern);
			if(listenerPatternIndex != -1){
				String idAsString = methodName.substring(0, listenerPatternIndex);
				
				String eventName = methodName.substring(listenerPatternIndex+1);
				
				View target;
				// Without a parent the lookup goes through findView, which returns null for a
				// Fragment, so a Fragment's handlers are only wired when a parent view is given.
				if(parent != null){
					target = findViewByIdString(object, idAsString, parent);
				}else{
					target = findViewByIdString(object, idAsString);
				}
				if(target != null){
					Class listener;
					// An explicit @Listener type wins over inference from the event name and
					// target class.
					Listener listenerAnnotation = methods[i].getAnnotation(Listener.class);
					if(listenerAnnotation != null){
						listener = listenerAnnotation.value();
					}else{
						listener = findListener(target.getClass(), eventName);
					}
					
					if(listener != null){
						// Click handlers are invoked with no argument.
						if(View.OnClickListener.class.isAssignableFrom(listener)){
							View.OnClickListener onClickListener = new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Binder.invokeMethod(object, methodName, null, null);
								}
							};
							target.setOnClickListener(onClickListener);
						}else if(DataComboWidget.OnItemSelectedListener.class.isAssignableFrom(listener)){
							DataComboWidget.OnItemSelectedListener onItemSelectedListener = new DataComboWidget.OnItemSelectedListener() {
								@Override
								public void onItemSelected(DataComboWidget parent, SimpleEntity entity) {
									// Passes the selected entity. invokeMethod falls back to a
									// no-argument handler when none takes a SimpleEntity.
									Binder.invokeMethod(object, methodName, entity, SimpleEntity.class);
								}
							};
							((DataComboWidget)target).setOnItemSelectedListener(onItemSelectedListener);
						}else if(AdapterView.OnItemSelectedListener.class.isAssignableFrom(listener)){
							AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener(){
							    @Override
								public void onItemSelected(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
							    	// Passes the selected position, boxed. The handler must
							    	// declare an Integer parameter, not int, to receive it, since
							    	// getMethod does no unboxing; otherwise only a no-argument
							    	// handler is found.
							    	Binder.invokeMethod(object, methodName, arg2, Integer.class);
							    }
							    @Override
								public void onNothingSelected(AdapterView<?> arg0){}
							};
							((Spinner)target).setOnItemSelectedListener(onItemSelectedListener);
						}
						else if(RadioGroup.OnCheckedChangeListener.class.isAssignableFrom(listener)){
							RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(RadioGroup group, int checkedId) {
									// Passes the checked button's id under the same
									// Integer-parameter rule.
									Binder.invokeMethod(object, methodName, checkedId, Integer.class);
								}
							};
							((RadioGroup)target).setOnCheckedChangeListener(onCheckedChangeListener);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Event names match regardless of case. The DataComboWidget test runs before the Spinner test,
	 * so a class matching both gets the DataComboWidget listener. Unknown pairs yield null, and
	 * the method is skipped.
	 */
	private static Class findListener(Class targetClass, String eventName) {
		if("onClick".equalsIgnoreCase(eventName) && View.class.isAssignableFrom(targetClass)){
			return View.OnClickListener.class;
		}else if("onItemSelected".equalsIgnoreCase(eventName) && DataComboWidget.class.isAssignableFrom(targetClass)){
			return DataComboWidget.OnItemSelectedListener.class;
		}else if("onItemSelected".equalsIgnoreCase(eventName) && Spinner.class.isAssignableFrom(targetClass)){
			return android.widget.AdapterView.OnItemSelectedListener.class ;
		}
		else if("onCheckedChange".equalsIgnoreCase(eventName) && RadioGroup.class.isAssignableFrom(targetClass)){
			return RadioGroup.OnCheckedChangeListener.class;
		}
		return null;
	}

//**************************
	//Bindings Injection Methods
/**************************/
	
	public static void bindToModel(Object object) {
		// For each @Binding field, the converter for the field's type renders its value as a
		// string, and the converter for the type at the end of the path parses that string before
		// it is stored. Example: an EditText bound to 'person.age', an Integer, goes through
		// TextViewConverter and then IntegerConverter. Any exception, including a missing
		// converter, is logged and the remaining fields still run.
		Field[] fields = object.getClass().getDeclaredFields();
		for(int i=0; i<fields.length; i++){
			
			Binding annotation = fields[i].getAnnotation(Binding.class);
			if(annotation != null){
				String path = annotation.value();
				try{
					fields[i].setAccessible(true);
					Object value = fields[i].get(object);
					String stringValue = findConverter(fields[i].getType()).convertToString(value);
					// The target type comes from declared field types, so it resolves even while
					// intermediate objects are still null.
					Object convertedValue = findConverter(getField(object, path).getType()).convertFromString(stringValue);
					setProperty(object, path, convertedValue);
				}catch(Exception e){
					Log.e(TAG, "Unable to bind field to Model: "+fields[i].getName());
				}
			}
		}
	}
	
	/**
	 * Two passes let an exact entry beat an earlier, broader one. A CheckBox field gets
	 * CheckboxConverter in pass one, although TextViewConverter comes earlier and would accept it.
	 * Returns null when nothing matches.
	 */
	@SuppressWarnings("rawtypes")
	private static Converter findConverter(Class fieldClass){
		// 1-check type is equal
		for(Converter converter : converters){
			if(converter.getType().equals(fieldClass)){
				return converter;
			}
		}
		// 2-check type is assignable
		for(Converter converter : converters){
			if(converter.getType().isAssignableFrom(fieldClass)){
				return converter;
			}
		}
		return null;
	}
	
	/**
	 * Reverse direction: the value at the path is rendered by the converter for the path's
	 * declared type. The annotated field's converter then writes that string into the object the
	 * field currently holds via setFromString, so the field itself is never reassigned.
	 */
	public static void bindToUI(Object object) {
		Field[] fields = object.getClass().getDeclaredFields();
		for(int i=0; i<fields.length; i++){
			
			Binding annotation = fields[i].getAnnotation(Binding.class);
			if(annotation != null){
				String path = annotation.value();
				try{
					fields[i].setAccessible(true);
					Object value = getProperty(object, path);
					String stringValue = findConverter(getField(object, path).getType()).convertToString(value);
					findConverter(fields[i].getType()).setFromString(fields[i].get(object), stringValue);
				}catch(Exception e){
					Log.e(TAG, "Unable to bind field to UI: "+fields[i].getName());
				}
			}
		}
	}
	
	/**
	 * Walks the path one declared field at a time, e.g. 'person.address.city'. A segment not
	 * declared on the current object is skipped, and the walk continues from that same object. A
	 * null reached along the way makes the result null.
	 */
	private static Object getProperty(Object object, String path) {
		// split takes a regular expression, so the dot is wrapped in a character class to match it
		// literally.
		String[] paths = path.split("[.]");
		Object value = object;
		for(int i=0; i< paths.length; i++){
			try{
				Field field = value.getClass().getDeclaredField(paths[i]);
				
				field.setAccessible(true);
				value = field.get(value);
			}catch(Exception e){}
		}
		return value;
	}
	
	/**
	 * Follows declared field types rather than runtime values. For 'a.b' it returns field b of the
	 * declared type of a. An unresolvable segment is skipped, and the last field found is
	 * returned, or null if none.
	 */
	private static Field getField(Object object, String path) {
		Class<?> clazz = object.getClass();
		String[] paths = path.split("[.]");
		
		Field field = null;
		for(int i=0; i< paths.length; i++){
			try{
				field = clazz.getDeclaredField(paths[i]);
				clazz = field.getType();
			}catch(Exception e){}
		}
		return field;
	}
	
	
	/**
	 * Unlike getProperty, failures propagate to the caller. A null intermediate field is filled
	 * with a new instance of its declared type through its no-argument constructor, so binding
	 * 'person.age' creates person when it is absent.
	 */
	private static void setProperty(Object object, String path, Object value) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException, InstantiationException{
		
		String[] paths = path.split("[.]");
		
		Object rootObject = object;
		// Stops one short of the last segment, which is the field actually assigned below.
		for(int i=0; i< paths.length-1; i++){
			Field field = rootObject.getClass().getDeclaredField(paths[i]);
			field.setAccessible(true);
			Object v = field.get(rootObject);
			if(v == null){
				v = field.getType().newInstance();
				field.set(rootObject, v);
			}
			rootObject = v;
		}
		Field field = rootObject.getClass().getDeclaredField(paths[paths.length-1]);
		field.setAccessible(true);
		field.set(rootObject, value);
		
	}
	
	/**
	 * Any other object, such as a Fragment, gets null.
	 */
	private static View findView(Object object, int id){
		if(object instanceof Activity){
			return ((Activity) object).findViewById(id);
		}else if(object instanceof Dialog){
			return ((Dialog) object).findViewById(id);
		}else{
			return null;
		}
	}
	
	/**
	 * Prefers a public method with one parameter of exactly clazz, then a public no-argument
	 * method, so a handler may ignore the event value. With a null clazz only the no-argument form
	 * is tried. When neither exists the miss is logged, and the NullPointerException from invoking
	 * a null method is caught below.
	 */
	public static void invokeMethod(Object object, String methodName, Object obj, Class clazz){
		Method method = null;
		boolean expectsArg = false;
		if(clazz != null){ 
			try{
				method = object.getClass().getMethod(methodName, clazz);
				expectsArg = true;
			}catch(Exception e){}
		}
		if(method == null){
			try{
				method = object.getClass().getMethod(methodName);
				expectsArg = false;
			}catch(Exception e){}
		}
		if(method == null){
			Log.e(TAG, "Method "+methodName+" not found!");
		}
		try {
			if(expectsArg){
				method.invoke(object, obj);
			}else{
				method.invoke(object);
			}
		} catch (IllegalAccessException e) {
			Log.e(TAG, e.getMessage());
		} catch (NullPointerException e) {
			Log.e(TAG, e.getMessage());
		} catch (Exception e) {
			// Exceptions thrown inside the handler arrive wrapped in InvocationTargetException, so
			// getCause gives the handler's own exception.
			Log.e(TAG, "Morgan, "+e.getCause().toString());
		}
	}
}
