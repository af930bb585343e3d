/*
 * Builds a URL-encoded query from a form's parameters, checks its text fields against required,
 * optional and validator rules, and sends the result as an HTTP request through the form's page.
 * When sending is off, it calls the form's own process method instead. The submit name and value,
 * which can be replaced after construction, become the last pair of the query.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Submits the specified form
 */
final class FormSubmitTask extends Task {
	/**
	 * Form whose action, parameters, validators and page drive the submission.
	 */
	private Form source;
	/**
	 * Chooses between building and sending a request and calling process on the source form.
	 */
	private boolean send;
	private String submitName;
	private String submitValue;

	FormSubmitTask(Form form, String name, String value, Form source, boolean send) {
		// The submit value goes to the Task constructor and is also stored below as the value of
		// the final query pair.
		super(value);
		this.submitName = name;
		this.source = source;
		this.submitValue = value;
		this.send = send;
	}

	/**
	 * Submit the form to the server
	 */
    public final void perform(Context context) {
    	// The base Task behaviour runs before either branch.
    	super.perform(context);

    	if (this.send) {
	    	Form form = this.source;
	    	String name = this.submitName;
	        String value = this.submitValue;
	        String query = null;
	        // One flag is shared by all fields. After any field fails, later fields skip their
	        // validators because of the check further down, and no request is sent.
	        boolean valid = true;
	        
	        if (form.action != null) {
	            String action = form.action;
	
	            // Hashtable keys come in no fixed order, so the order of pairs in the query is not
	            // guaranteed.
	            if(form.parameters.size() > 0) {
	                query = "";
	                Enumeration keys = form.parameters.keys();
	
	                while(keys.hasMoreElements()) {
	                    String key = (String)keys.nextElement();
	                    Object param = form.parameters.get(key);
	                    key = UrlEncoder.encode(key);
	                    if(param instanceof String) {
	                        String encodedValue = UrlEncoder.encode((String)param);
	                        query = query + key + "=" + encodedValue + "&";
	                    } else if(param instanceof Hashtable) {
	                        // The Hashtable maps Option objects to values. Each selected option
	                        // adds a pair under the same key, so two selected options under "c"
	                        // give "c=x&c=y&".
	                        Hashtable options = (Hashtable)param;
	                        Enumeration optionKeys = options.keys();
	
	                        while(optionKeys.hasMoreElements()) {
	                            Option option = (Option)optionKeys.nextElement();
	                            if(option.isSelected()) {
	                                query = query + key + "=" + UrlEncoder.encode((String)options.get(option)) + "&";
	                            }
	                        }
	                    } else if(param instanceof FormField) {
	                        FormField field = (FormField)param;
	                        String fieldValue = field.getValue();
	                        String error = null;
	                        boolean skipValidation = false;
	                        // An empty required field fails with a message. An empty optional
	                        // field bypasses its validator. An empty field in neither set still
	                        // goes to its validator.
	                        if(fieldValue.equals("")) {
	                        	if(form.required.contains(field)) {
	                        		error = form.page.getResources().getString("html.format.emptynotok", "Field can't be empty");
	                        		valid = false;
	                        	}
	                        	else if(form.optional.contains(field)) {
	                        		skipValidation = true;
	                        	}
	                        }
	                        if(valid && !skipValidation) {
	                            Validator validator = (Validator)form.validators.get(field);
	                            if(validator != null && !validator.validate(fieldValue)) {
	                                // The hint tells the user whether an empty value would also
	                                // have been accepted.
	                                String emptyHint = "";
	                                if(form.optional.contains(field)) {
	                                    emptyHint = form.page.getResources().getString("html.format.oremptyok", " or an empty string");
	                                } else if(form.required.contains(field)) {
	                                    emptyHint = form.page.getResources().getString("html.format.andemptynotok", " and cannot be an empty string");
	                                }
	
	                                error = form.page.getResources().getString("html.format.errordesc", "Malformed text. Correct value: ") + validator.toString() + emptyHint;
	                                valid = false;
	                            }
	                        }
	                        if(form.page.getSession() != null) {
	                            fieldValue = null;
	                        }
	                        // A failing field is left out of the query. Because valid is now
	                        // false, nothing is sent anyway.
	                        if(error == null) {
	                            query = query + key + "=" + UrlEncoder.encode(fieldValue) + "&";
	                        }
	                    } else if(param instanceof FormControl) {
	                        Object controlValue = ((FormControl)param).getValue();
	                        // Control values that are not TextValue add nothing to the query.
	                        if(controlValue instanceof TextValue) {
	                        	String text = ((TextValue)controlValue).text;
	                            query = query + key + "=" + UrlEncoder.encode(text) + "&";
	                        }
	                    } else if(param instanceof ValueList) {
	                        Vector values = ((ValueList)param).getValues();
	
	                        // Each TextValue in the list adds a pair under the same key; other
	                        // items are skipped.
	                        for(int index = 0; index < values.size(); ++index) {
	                            Object item = values.elementAt(index);
	                            if(item instanceof TextValue) {
	                            	String text = ((TextValue)item).text;
	                                query = query + key + "=" + UrlEncoder.encode(text) + "&";
	                            }
	                        }
	                    }
	                }
	
	                // Every pair ends with "&", so the last one is trimmed. If no pair was added,
	                // query stays "" and is not null.
	                if(query.endsWith("&")) {
	                    query = query.substring(0, query.length() - 1);
	                }
	            }
	
	            // With "q=1" built, name "go" and value "ok", the query becomes "q=1&go=ok". With
	            // no parameters it is just "go=ok".
	            if(name != null) {
	                if(query == null) {
	                    query = "";
	                }
	
	                if(!query.equals("")) {
	                    query = query + "&";
	                }
	
	                query = query + UrlEncoder.encode(name) + "=" + UrlEncoder.encode(value);
	            }
	
	            // With a null action this whole block is skipped and nothing is sent.
	            if(valid) {
	            	// if value verification went fine
	            	// submit the form
	                HttpRequest request = new HttpRequest(action, query, form.method);
	                // An empty target is treated the same as no target.
	                if(form.target != null && !form.target.equals("")) {
	                    request.setTarget(form.target);
	                }
	                form.page.send(request);
	            }
	        }
    	}
    	else {
    		// No query is built on this path.
    		this.source.process();
    	}
    }

	public final void setSubmitValue(String value) {
		// Changes the value of the final pair for any later call to perform.
		this.submitValue = value;
	}

	public final String getSubmitValue() {
		return this.submitValue;
	}
}
